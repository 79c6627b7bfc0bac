/*
 * Opening screen that shows a banner and an interstitial ad and routes taps. The start button
 * opens PianoActivity, the four app images open a store page for the package name kept in each
 * image's tag, and the more button opens a web page and requests ads again. The title uses the
 * font set by Utils.
 */
package org.ralrenix.laabadiapps;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Splash_Screen extends Activity implements View.OnClickListener {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash_screen);
		TextView tvHeaderTitle = findViewById(R.id.tvHeaderTitle);
		Utils.setFont(Splash_Screen.this, tvHeaderTitle);
		loadAd();

		addListener();

	}

	private void addListener() {
		findViewById(R.id.btnStart).setOnClickListener(this);

		findViewById(R.id.imgGetMore).setOnClickListener(this);

		findViewById(R.id.imgApp1).setOnClickListener(this);
		findViewById(R.id.imgApp2).setOnClickListener(this);
		findViewById(R.id.imgApp3).setOnClickListener(this);
		findViewById(R.id.imgApp4).setOnClickListener(this);
	}

	/**
	 * Every call builds and requests a new interstitial, which is shown as soon as it loads.
	 * Tapping the more button can therefore bring up another full-screen ad.
	 */
	public void loadAd() {
		AdView mAdView = findViewById(R.id.adView);
		AdRequest bannerRequest = new AdRequest.Builder().build();
		mAdView.loadAd(bannerRequest);

		final InterstitialAd interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.admob_inter));

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.setAdListener(new AdListener() {

			@Override

			public void onAdLoaded() {
				if (interstitial != null && interstitial.isLoaded()) {
					interstitial.show();
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}

		});
		interstitial.loadAd(adRequest);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btnStart:
			startActivity(new Intent(getBaseContext(), PianoActivity.class));
			break;
		case R.id.imgApp1:
		case R.id.imgApp2:
		case R.id.imgApp3:
		case R.id.imgApp4:
			// The package name must be set as the tag on each of the four images, or the store
			// link ends in "null".
			String packageName = (String) v.getTag();
			Intent intent2 = new Intent(Intent.ACTION_VIEW);
			intent2.setData(Uri.parse("market://details?id=" + packageName));
			startActivity(intent2);
			break;
		case R.id.imgGetMore:
			Intent intent1 = new Intent(Intent.ACTION_VIEW);
			intent1.setData(Uri.parse("https://apps.example/more"));
			startActivity(intent1);
			loadAd();
			break;

		default:
			break;
		}
	}

}
