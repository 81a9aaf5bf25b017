// Stand-in for the ad service's banner (not served here): an empty view, loaded like the interstitial.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing; the real AdView is a ViewGroup.
 */
public class AdView extends View {

	private final InterstitialAd ad;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ad = new InterstitialAd(context);
	}

	public void setAdListener(AdListener adListener) { ad.setAdListener(adListener); }
	public void loadAd(AdRequest request) { ad.loadAd(request); }
}
