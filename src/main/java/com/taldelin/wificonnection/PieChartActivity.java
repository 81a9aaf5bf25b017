/*
 * Shows a banner ad above a fragment that scans Wi-Fi networks and charts the five strongest as a
 * pie, alongside a colored, numbered list of their names. The fragment turns Wi-Fi on when
 * created. In onResume it registers a scan-result receiver on its activity and starts a scan. Each
 * delivered result rebuilds the list and the chart and schedules another scan three seconds later.
 * onCreateView must run before any result arrives, since initData reads the stored root view.
 */
package com.taldelin.wificonnection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class PieChartActivity extends FragmentActivity {
		
	private static String TAG = "debugging";
	private AdView adView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chart);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView = findViewById (R.id.adView);
		adView.loadAd (adRequest);
		// keep the banner hidden until an ad has loaded
		adView.setVisibility (View.GONE);
		adView.setAdListener (new AdListener() {
			public void onAdLoaded() {
				adView.setVisibility (View.VISIBLE);
			}
		});
		
		// On recreation the fragment manager restores the existing fragment, so adding one only on
		// a fresh start avoids a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new PlaceholderFragment()).commit();
		}
	}
	
	public static class PlaceholderFragment extends Fragment {
		
		
		/**
		 * Root view saved by onCreateView; initData and drawChart look up the list rows and the
		 * chart frame in it.
		 */
		private View mView;
		private GraphicalView mGraphView;  
		private WifiManager wifiManager;
		
		/**
		 * Only a received scan schedules the next one, so once onPause unregisters this receiver
		 * the loop stops after at most one pending scan.
		 */
		public BroadcastReceiver receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				
				Log.d(TAG, "scanReceiver received!");
				
				initData();

				// rescan after a short delay to keep the chart updated
                new Handler ().postDelayed (new Runnable() {
            		@Override
            		public void run() {
            			wifiManager.startScan();
            		}
            	}, 3000);
				
			}
        	
        };
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Log.d(TAG,"onCreate - PlaceholderFragment");
			
			wifiManager = (WifiManager) getActivity().getSystemService
																(Context.WIFI_SERVICE);
			if (wifiManager.isWifiEnabled() == false) {
				wifiManager.setWifiEnabled(true);
			}
		}

		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
				View rootView = inflater.inflate(R.layout.fragment_chart, container, false);
			
				mView = rootView;
			return rootView;
		}
		
		@Override
		public void onResume() {
			Log.d (TAG,"onResume");
			super.onResume();
			
			// Registered on the activity rather than the fragment, so onPause must unregister it
			// from the same activity.
			getActivity().registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
			wifiManager.startScan();
		}
		
		@Override
		public void onPause() {
			Log.d(TAG,"onPause");
			super.onPause();
			getActivity().unregisterReceiver (receiver);
		}
		
		private void initData() {

			// Colors and row ids both have five entries, and items is capped at five, so index i
			// stays in range. The same index colors a row and its matching pie slice.
			String []colors = {"#ff4444","#99cc00","#aa66cc","#33b5e5","#ffbb33"};
			
			int [] resId ={ R.id.wifi_top_1, R.id.wifi_top_2, 
							R.id.wifi_top_3, R.id.wifi_top_4, R.id.wifi_top_5 };
			
			List<ScanResult> scanList = wifiManager.getScanResults();
			
			// strongest signal first
			Collections.sort(scanList,new Comparator<ScanResult>() {
				public int compare(ScanResult result1, ScanResult result2) {
					return result1.level > result2.level ? -1 : 
								(result1.level == result2.level ? 0 : 1);
				}
			});
			
			CategorySeries series = new CategorySeries("Android Platform Version"); 
			// At most five networks are shown: 8 results give 5, and 3 results give 3.
			int items = scanList.size() > 5? 5: scanList.size();
			
			//initialize textview
			for (int i = 0; i < 5; i++) {
				// All five rows are reset first, so rows left over from a larger earlier scan go
				// back to a plain number. With 3 networks, rows 4 and 5 show "4." and "5." in
				// white.
				TextView text = mView.findViewById(resId[i]);
				
				text.setText( (i+1) + ".");
				text.setTextColor(getActivity().getResources().getColor(R.color.white));
			}
			
			//set parameter
			for (int i = 0; i < items; i++) {
				TextView text = mView.findViewById(resId[i]);
				
				text.setText((i+1) + "." + scanList.get(i).SSID);
				text.setTextColor(Color.parseColor(colors[i]));
				
				// Slice size is level plus 100, so a level of -55 gives 45, and the pie shows each
				// network's share of these values.
				series.add(scanList.get(i).SSID, scanList.get(i).level + 100);
			}
			
			XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
																				
			// One series renderer per slice, added in the same order as the slices, so each slice
			// gets the color of its row.
			for (int i = 0; i < items; i++) {
				SimpleSeriesRenderer seriesRenderer = new SimpleSeriesRenderer();
				seriesRenderer.setColor(Color.parseColor(colors[i]));
				renderer.addSeriesRenderer(seriesRenderer);
			}
			renderer.setLabelsTextSize (15f);
			renderer.setLabelsColor (getActivity().getResources().getColor(R.color.darkslategray));
			renderer.setShowLegend (false);

			renderer.setDisplayValues (true);
			renderer.setPanEnabled (false);
			renderer.setMargins (new int[]{20,20,20,20});

			drawChart (series, renderer);
		}
		
		
		private void drawChart(CategorySeries series, DefaultRenderer renderer) {

			mGraphView = ChartFactory.getPieChartView(getActivity(), series, renderer);
			
			FrameLayout container = mView.findViewById(R.id.chart);
            // Clear the previous pie before adding the new one so that charts do not stack up.
            container.removeAllViews();
            container.addView(mGraphView);
		}
	}
}
