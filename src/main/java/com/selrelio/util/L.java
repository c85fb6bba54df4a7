/*
 * Writes info-level log lines under the single tag "weather".
 */
package com.selrelio.util;

import android.util.Log;

public class L {
	private static final String TAG = "weather";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}
}
