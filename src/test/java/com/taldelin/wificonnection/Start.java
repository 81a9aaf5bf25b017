/*
 * Runs as a test to render every screen on a scan read from the file named by the scan property.
 * Each tab of MainActivity gets that scan, then its visible texts are printed and a PNG is written
 * under target/, and ChartActivity follows through AppTest.start. scan is shared with AppTest to
 * feed fake results to the shadow WifiManager. Native graphics mode makes the bitmaps hold real
 * pixels, unlike AppTest, which reads the legacy canvas's text record.
 */
package com.taldelin.wificonnection;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.net.wifi.*;
import android.view.*;
import android.widget.*;

import java.io.FileOutputStream;
import java.nio.file.*;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

/** The start: each screen on the scan of -Dscan, printed and drawn to target/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		// Each line is one network, for example "Cafe,-40,[ESS]".
		String[] networks = Files.readAllLines(Paths.get(System.getProperty("scan"))).toArray(new String[0]);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabHost tabs = main.getTabHost();
		for (int tab = 0; tab < tabs.getTabWidget().getTabCount(); tab++) {
			tabs.setCurrentTab(tab);
			// The tab's activity is resumed by now, so startScan's broadcast reaches its
			// registered receiver with these results.
			scan(main.getCurrentActivity(), networks).startScan();
			// Spaces in the tab tag become underscores in the file name.
			show(main, tabs.getCurrentTabTag().replace(' ', '_'));
		}
		show(AppTest.start(ChartActivity.class, networks), "ChartActivity");
	}

	// gives the context's WiFi radio the networks "SSID,level,capabilities"
	public static WifiManager scan(Context context, String... networks) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		List<ScanResult> results = new ArrayList<ScanResult>(); // mutable: the app sorts it in place
		for (String network : networks) {
			// Fields are SSID, level, capabilities; an SSID containing a comma would shift the
			// fields and break parsing.
			String[] field = network.split(",");
			results.add(ShadowScanResult.newInstance(field[0], "", field[2],
					Integer.parseInt(field[1]), 2412));
		}
		shadowOf(wifiManager).setScanResults(results);
		return wifiManager;
	}

	private static void show(Activity activity, String name) throws Exception {
		// Runs pending main-looper work, such as ad loads and scan broadcasts, before the screen
		// is read.
		AppTest.idle(0);
		View screen = activity.getWindow().getDecorView();
		System.out.println("== target/" + name + ".png");
		print(screen);
		// Sized from the decor view as laid out by setup.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// FileOutputStream throws if target/ does not exist.
		try (FileOutputStream png = new FileOutputStream("target/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
	}

	private static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println(((TextView) view).getText());
		}
		// Depth-first in child order, so texts print top to bottom as the layout nests them;
		// hidden views are skipped by isShown.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}

	// Robolectric's tab shadows are fakes that start no tab activity; these, named in
	// robolectric.properties, let the real ones run.
	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivity { }

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity { }

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup { }

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec { }

	// sdk 35 asks this hidden class on each tab launch, which fails under Robolectric
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) { return false; }
	}
}
