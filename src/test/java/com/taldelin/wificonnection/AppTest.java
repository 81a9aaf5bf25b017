/*
 * Robolectric tests that feed fake scans through Start.scan and check what each screen draws and
 * configures. start builds an activity with a scan in place and Wi-Fi off, then runs its
 * lifecycle. idle advances the main looper so posted work runs, such as the three-second rescan or
 * the ad loads. drawnTexts reads back, in order, the texts a view drew, and join taps a row and
 * answers the password dialog. The tests cover the tabs, the ad shown on each tab switch, list
 * order, joining networks, and both charts.
 */
package com.taldelin.wificonnection;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.graphics.*;
import android.net.wifi.*;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void startShowsTheListTabAndRunsTheGraphInTheOther() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabWidget tabs = main.getTabWidget();
		assertEquals("Wifi List", ((TextView) tabs.getChildTabViewAt(0).findViewById(R.id.tabsText)).getText());
		assertEquals("Wifi Graph", ((TextView) tabs.getChildTabViewAt(1).findViewById(R.id.tabsText)).getText());
		assertTrue(main.getCurrentActivity() instanceof WifiConnectActivity);
		main.getTabHost().setCurrentTab(1);
		assertTrue(main.getCurrentActivity() instanceof PieChartActivity);
	}

	@Test
	public void tabSwitchShowsTheLoadedAdAndLoadsTheNext() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The ad is a private field, so it is read by reflection; its load is posted to the main
		// looper.
		InterstitialAd interstitial = ReflectionHelpers.getField(main, "interstitial");
		for (int tab : new int[] {1, 0, 1}) {
			// Runs the posted load, so the ad is ready before each switch.
			idle(0);
			assertTrue(interstitial.isLoaded());
			main.getTabHost().setCurrentTab(tab);
			assertFalse(interstitial.isLoaded()); // shown; loaded again once closed
		}
	}

	@Test
	public void wifiListShowsEachScanStrongestFirst() {
		// Cafe at -40 sorts ahead of Home at -70, whatever order the scan lists them in.
		ListView rows = start(WifiConnectActivity.class, "Home,-70,[WPA2]", "Cafe,-40,[ESS]").getListView();
		assertEquals(Arrays.asList("Cafe  -40 dBm", "Home  -70 dBm"), drawnTexts(rows));
		Start.scan(rows.getContext(), "Office,-55,[ESS]");
		// Three seconds let the receiver's delayed rescan run; its results replace the rows rather
		// than being added to them.
		idle(3);
		assertEquals(Arrays.asList("Office  -55 dBm"), drawnTexts(rows));
	}

	@Test
	public void connectJoinsOpenNetworksAndSecuredOnesWithTheirPassword() {
		ListView rows = start(WifiConnectActivity.class, "Cafe,-40,[ESS]", "Home,-50,[WPA2]").getListView();
		WifiManager wifi = (WifiManager) rows.getContext().getSystemService(Activity.WIFI_SERVICE);
		// Row 0 is the open Cafe, joined with no dialog, so it is the first configured network.
		rows.performItemClick(null, 0, 0);
		join(rows, 1, "");
		assertEquals("Please enter the password", ShadowToast.getTextOfLatestToast());
		join(rows, 1, "secret");
		List<WifiConfiguration> joined = wifi.getConfiguredNetworks();
		assertEquals(2, joined.size()); // none for the empty password
		assertEquals("\"Cafe\"", joined.get(0).SSID);
		assertEquals("\"secret\"", joined.get(1).preSharedKey);
		// The password network was both added and enabled.
		assertTrue(shadowOf(wifi).isNetworkEnabled(joined.get(1).networkId));
	}

	@Test
	public void wifiGraphShowsTheBannerOnceLoadedAndTheTopFiveOfEachScan() {
		// Only create runs here, so nothing has loaded and the banner stays hidden.
		assertEquals(View.GONE, Robolectric.buildActivity(PieChartActivity.class).create().get().findViewById(R.id.adView)
				.getVisibility()); // until loaded
		View screen = start(PieChartActivity.class, "A,-80,[ESS]", "B,-40,[ESS]", "C,-70,[WEP]", "D,-50,[ESS]",
				"F,-60,[WPA2]", "G,-45,[ESS]").findViewById(R.id.container);
		assertEquals(View.VISIBLE, screen.getRootView().findViewById(R.id.adView).getVisibility());
		// slice labels (level + 100), then the rows
		assertEquals(Arrays.asList("B 60", "G 55", "D 50", "F 40", "C 30", "1.B", "2.G", "3.D", "4.F", "5.C"),
				drawnTexts(screen));
		Start.scan(screen.getContext(), "X,-50,[ESS]", "Y,-80,[ESS]");
		idle(3);
		// Two networks leave rows 3 to 5 with only their numbers.
		assertEquals(Arrays.asList("X 50", "Y 20", "1.X", "2.Y", "3.", "4.", "5."), drawnTexts(screen));
	}

	@Test
	public void barChartDrawsOneBarPerNetworkStrongestFirst() {
		FrameLayout chart = start(ChartActivity.class, "Home,-70,[ESS]", "Cafe,-40,[ESS]", "Office,-55,[ESS]")
				.findViewById(R.id.chart);
		// title, SSID labels, then each bar's level + 100
		assertEquals(Arrays.asList("WiFi Signal", "Cafe", "Office", "Home", "60", "45", "30"),
				drawnTexts(chart.getChildAt(0)));
	}

	// with WiFi off, which the activity must turn on
	static <T extends Activity> T start(Class<T> activity, String... networks) {
		ActivityController<T> controller = Robolectric.buildActivity(activity);
		WifiManager wifi = Start.scan(controller.get(), networks);
		// Turned off after the scan is set, so the assertion below proves the activity turned it
		// on.
		wifi.setWifiEnabled(false);
		controller.setup();
		assertTrue(wifi.isWifiEnabled());
		return controller.get();
	}

	static void idle(int seconds) {
		// Advances the paused main looper's clock, running every post due within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	// taps the row and answers the password dialog
	private static void join(ListView rows, int row, String password) {
		rows.performItemClick(null, row, row);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(password);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
	}

	// the texts the view draws, in order, as Robolectric's legacy canvas records them
	private static List<String> drawnTexts(View view) {
		// A fixed 480 by 800 canvas, since the view is drawn directly and not through a window.
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		ShadowCanvas drawn = shadowOf(canvas);
		List<String> texts = new ArrayList<String>();
		// Only drawText calls are recorded, in draw order, so shapes do not appear in the list.
		for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
			texts.add(drawn.getDrawnTextEvent(i).text);
		}
		return texts;
	}
}
