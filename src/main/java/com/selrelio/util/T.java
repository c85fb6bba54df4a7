/*
 * Shows a long toast from either text or a string resource id. Java picks the overload by the
 * argument's type, so an int is always taken as an id.
 */
package com.selrelio.util;

import android.content.Context;
import android.widget.Toast;

public class T {
	public static void showLong(Context context, CharSequence message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	public static void showLong(Context context, int message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
