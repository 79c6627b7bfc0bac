/*
 * Checks the splash screen under Robolectric: its header font, the ad loads it makes, and the
 * intents its buttons and app images start. The ad classes it uses log each load under the tag
 * Ads, so the tests read those log lines to count and order the loads.
 */
package org.ralrenix.laabadiapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets a freshly created splash screen.
	 */
	private final Splash_Screen splash = Robolectric.setupActivity(Splash_Screen.class);

	private Intent tap(int id) {
		splash.findViewById(id).performClick();
		// Returns the intent that the click started, or null if the click started nothing.
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void opensWithAssetFontAndLoadsBothAds() {
		Typeface font = ((TextView) splash.findViewById(R.id.tvHeaderTitle)).getTypeface();
		assertEquals("ROBOTO-MEDIUM.TTF", shadowOf(font).getFontDescription().getFamilyName());
		// Creating the screen loads one banner, then one interstitial.
		assertEquals("[banner: no ad served, interstitial placeholder-interstitial: no ad served]", adLogs());
	}

	@Test
	public void startOpensThePiano() {
		assertEquals(PianoActivity.class.getName(), tap(R.id.btnStart).getComponent().getClassName());
	}

	@Test
	public void getMoreOpensTheLinkAndLoadsTheAdsAgain() {
		Intent intent = tap(R.id.imgGetMore);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://apps.example/more", intent.getDataString());
		// Four loads: the two made at creation, then the same two again after Get More.
		assertEquals(4, ShadowLog.getLogsForTag("Ads").size());
	}

	@Test
	public void eachAppImageOpensItsOwnStorePage() {
		Set<String> pages = new HashSet<String>();
		for (int id : new int[] { R.id.imgApp1, R.id.imgApp2, R.id.imgApp3, R.id.imgApp4 }) {
			View image = splash.findViewById(id);
			Intent intent = tap(id);
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			// Each image's tag holds the package id that its store page must name.
			assertEquals("market://details?id=" + image.getTag(), intent.getDataString());
			pages.add(intent.getDataString());
		}
		// Four distinct pages show that no two images share a link.
		assertEquals(4, pages.size());
	}

	private static String adLogs() {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
			// Joins the messages in log order inside brackets, for example "[a, b]".
			text.append(text.length() == 0 ? "[" : ", ").append(item.msg);
		}
		return text.append("]").toString();
	}
}
