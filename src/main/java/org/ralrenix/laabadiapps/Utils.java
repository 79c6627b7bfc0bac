/*
 * Applies the font asset bundled with the app to a text view; both overloads load the typeface
 * from assets on every call.
 */
package org.ralrenix.laabadiapps;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

@SuppressLint("DefaultLocale")
public class Utils{

	public static final String DEV_ACC_NAME = "Example Studio";


	public static void setFont(Activity context, TextView tv) {
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "ROBOTO-MEDIUM.TTF");
		tv.setTypeface(typeFace);

	}

	/**
	 * Accepts any Context, so adapters can call it with no Activity.
	 */
	public static void setFont(Context context, TextView tv) {
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "ROBOTO-MEDIUM.TTF");
		tv.setTypeface(typeFace);

	}
	
}
