// Stand-in for the ad service's banner view, which the registries here do not serve and which is
// not rebuilt: it takes its place in the layout and serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		// Only logs; the library's banner fetches and shows an ad.
		Log.i("Ads", "banner: no ad served");
	}
}
