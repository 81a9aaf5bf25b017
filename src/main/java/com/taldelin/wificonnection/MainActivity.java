/*
 * Builds a two-tab screen in which each tab hosts an activity, one for the network list and one
 * for the signal chart, and shows a full-screen interstitial ad when the tab changes. The ad is
 * loaded once in onCreate. Each tab change shows it if it has loaded and sets a listener that
 * loads a fresh ad when it is closed, so a later change has one to show.
 */
package com.taldelin.wificonnection;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends TabActivity implements TabHost.OnTabChangeListener{
	
	private InterstitialAd interstitial;
	TabHost tabHost;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView (R.layout.activity_main);
		
		//advertisement
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId (getResources().getString (R.string.id_ads_interstitial));
		interstitial.loadAd (adRequest);
		
		
		
		//tabHost initialize
		tabHost = findViewById (android.R.id.tabhost);

		// These tags must match the case labels in setupTab and onTabChanged. Any other tag leaves
		// tabSpec null when it reaches addTab.
		setupTab (new TextView (this), "Wifi List");
		setupTab (new TextView (this), "Wifi Graph");
	
		// Set after both tabs are added, so the first tab selected during setup does not go
		// through onTabChanged and shows no ad.
		tabHost.setOnTabChangedListener (this);
	}

	/**
	 * need tabs_bg.xml view
	 */
	private void setupTab (final View view, final String tag) {
		View tabview = createTabView(tabHost.getContext(), tag);
		TabHost.TabSpec tabSpec = null;
		Intent intent;
		
		switch (tag) {
		case "Wifi List":
			intent = new Intent (this, WifiConnectActivity.class);
			tabSpec = tabHost.newTabSpec(tag).setIndicator (tabview).setContent (intent);
			break;
			
		case "Wifi Graph":
			intent = new Intent (this, PieChartActivity.class);
			tabSpec = tabHost.newTabSpec(tag).setIndicator (tabview).setContent (intent);
			break;
		
		default:break;
		}
		
		tabHost.addTab(tabSpec);
		
	}
	
	@Override
	public void onTabChanged(String tabId) {
		
		switch (tabId) {
		
		case "Wifi List":
			// Shown only when loaded; otherwise this tab change shows nothing.
			if (interstitial.isLoaded()) {
			     interstitial.show();
		    }
			// Closing the ad requests a new one so a later tab change can show it; this listener
			// is replaced on every change.
			interstitial.setAdListener (new AdListener() {
				public void onAdClosed() {
					AdRequest adRequest = new AdRequest.Builder().build();
					interstitial.loadAd(adRequest);
				}
			});
			break;
			
		case "Wifi Graph":
			if (interstitial.isLoaded()) {
			     interstitial.show();
		    }
			interstitial.setAdListener (new AdListener() {
				public void onAdClosed() {
					AdRequest adRequest = new AdRequest.Builder().build();
					interstitial.loadAd(adRequest);
				}
			});
			break;
		default: break;
		}
	}
	
	private static View createTabView(final Context context, final String text) {
		
	    // Inflated with no parent because the TabHost attaches this view itself as the tab
	    // indicator.
	    View view = LayoutInflater.from(context).inflate(R.layout.tabs_bg, null);
	    TextView tv = view.findViewById(R.id.tabsText);
	    tv.setText(text);
	    return view;
	    
	}
	
}
