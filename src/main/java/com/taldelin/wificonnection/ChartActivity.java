/*
 * Scans nearby Wi-Fi networks and draws their signal levels as a bar chart, with one bar per
 * network and the strongest first. Wi-Fi is switched on at creation. onResume registers the
 * scan-result receiver and starts a scan. Each delivered result rebuilds the renderer and dataset,
 * swaps a new chart view into the frame, and schedules the next scan three seconds later. The
 * renderer field is shared state: getDataset replaces it and adds SSID labels to it before the
 * chart reads it.
 */
package com.taldelin.wificonnection;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class ChartActivity extends Activity {
	
	/**
	 * Replaced on every scan by getDataset, so SSID labels from an earlier scan are not carried
	 * into the new chart.
	 */
	private XYMultipleSeriesRenderer renderer; 
	private WifiManager wifiManager;
	private GraphicalView chartView;
	private FrameLayout chartLayout;
	
	private String TAG = "debugging";
	
	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView (R.layout.activity_chart);

		chartLayout = findViewById (R.id.chart);
		
		wifiManager = (WifiManager) getSystemService (Context.WIFI_SERVICE);
		if (wifiManager.isWifiEnabled() == false) {
			wifiManager.setWifiEnabled(true);
		}
	}
	
	@Override
	public void onResume() {
		Log.d(TAG,"onResume");
		super.onResume();
		
		// Registered before the scan starts so its result is not missed; onPause undoes this
		// registration.
		registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		wifiManager.startScan();
	}
	
	@Override
	public void onPause() {
		Log.d(TAG,"onPause");
		super.onPause();
		unregisterReceiver (receiver);
	}
	
	public BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			 
			Log.d(TAG, "scanReceiver received!");
			
			// Java evaluates arguments left to right, so getDataset runs and assigns the fresh
			// renderer before the renderer argument is read. Reordering them would pass the
			// previous scan's renderer, or null on the first scan.
			chartView = ChartFactory.getBarChartView(
						ChartActivity.this, getDataset(), renderer, BarChart.Type.STACKED);
			if (chartView != null) {
				chartView.repaint();
				// Drop the previous chart so that only the newest one is shown in the frame.
				chartLayout.removeAllViews();
				chartLayout.addView(chartView);
			}
			
			// rescan after a short delay to keep the chart updated
			// Only a received scan schedules the next one. Once onPause unregisters the receiver,
			// results stop arriving here and the loop ends after at most one pending scan.
			new Handler ().postDelayed (new Runnable() {
				@Override
				public void run() {
					wifiManager.startScan();
				}
			}, 3000);
		}
	};
	
	private XYMultipleSeriesDataset getDataset() {
	
		List <ScanResult> scanList = wifiManager.getScanResults();
		// strongest signal first
		Collections.sort(scanList,new Comparator<ScanResult>() {
			public int compare(ScanResult result1, ScanResult result2) {
				// Orders by level descending, so -40 sorts before -70 and bar 1 is the strongest
				// network.
				return result1.level > result2.level ? -1 : 
							(result1.level == result2.level ? 0 : 1);
			}
		});
		
		renderer = getRenderer();
		
		XYSeries series = new XYSeries("Wifi Signal");
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		
		for (int i = 0; i < scanList.size(); i++) {
			// Bars start at x = 1, and level is in dBm, so adding 100 fits the bar onto the 0 to
			// 100 Y axis; a level of -60 gives a bar of height 40.
			series.add(i + 1, scanList.get(i).level + 100);
			renderer.addXTextLabel(i + 1, scanList.get(i).SSID);
		}
		dataset.addSeries(series);
		return dataset;
	}
	
	private XYMultipleSeriesRenderer getRenderer () {
		XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
		mRenderer.setChartTitle("WiFi Signal");
		mRenderer.setYTitle("Signal Strength(%)");
		
		mRenderer.setBackgroundColor(Color.WHITE);
		mRenderer.setApplyBackgroundColor(true);
		mRenderer.setAxesColor(Color.GRAY);
		mRenderer.setLabelsColor(Color.GRAY);
		mRenderer.setXLabelsColor(Color.GRAY);
		mRenderer.setYLabelsColor(0, Color.GRAY);
		mRenderer.setMarginsColor(Color.WHITE);
		
		
		mRenderer.setAxisTitleTextSize(20f);
		mRenderer.setChartTitleTextSize(20);
		mRenderer.setLabelsTextSize(22f);
		
		mRenderer.setXLabelsAngle(90f);
		mRenderer.setXLabelsAlign (Paint.Align.LEFT);
        
        mRenderer.setMargins(new int[] {50, 50, 150, 20});
               
		mRenderer.setXAxisMin(0);
		mRenderer.setYAxisMax(100);
		mRenderer.setYAxisMin(0);
		
		// No numeric X labels are drawn, which leaves only the SSID text labels added for each
		// bar.
		mRenderer.setXLabels(0);
		mRenderer.setYLabels(10);

		
		mRenderer.setShowAxes(true);
		mRenderer.setShowLegend(false);
		mRenderer.setShowGridX(true);
		mRenderer.setShowGridY(false);
		
		mRenderer.setClickEnabled(false);
		mRenderer.setExternalZoomEnabled(false);
		// Pan limits are given as minX, maxX, minY, maxY, matching the fixed 0 to 100 Y range.
		mRenderer.setPanLimits(new double[]{0,100,0,100});
		// Zoom works along X only, so many networks can be spread out while bar heights stay
		// comparable.
		mRenderer.setZoomEnabled(true, false);
		mRenderer.setBarSpacing(0.200000001);
        
		XYSeriesRenderer r = new XYSeriesRenderer();
		r.setDisplayChartValues (true);
		r.setChartValuesTextSize(20f);
		r.setColor (getResources().getColor(R.color.blue));
		mRenderer.addSeriesRenderer(r);
		
		return mRenderer;
	}
	
}
