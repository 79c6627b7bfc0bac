// Stand-in for the ad service's interstitial, which the registries here do not serve and which is
// not rebuilt: every load fails with "no fill", so it is never loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	private static final int ERROR_CODE_NO_FILL = 3;

	private String adUnitId;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "interstitial " + adUnitId + ": no ad served");
		// Always fails at once with no fill; the library's ad loads asynchronously.
		listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
	}

	public boolean isLoaded() {
		// Always false here, so show is never reached.
		return false;
	}

	public void show() {
	}
}
