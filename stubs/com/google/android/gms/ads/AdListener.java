// Stand-in for the ad service (not served here): what a loaded or closed ad tells.
package com.google.android.gms.ads;

/**
 * Lacks the real class's onAdFailedToLoad and onAdOpened.
 */
public abstract class AdListener {

	public void onAdLoaded() { }
	public void onAdClosed() { }
}
