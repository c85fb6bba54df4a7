package cn.dornerix.android.e3577608.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class MachineInfo {
	/**
	 * The device id that the platform lets the app read, or null.
	 */
	public static String getImei(Context context) {
		try {
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			return null;
		}
	}
}
