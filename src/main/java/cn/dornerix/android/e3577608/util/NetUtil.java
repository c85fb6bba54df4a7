/*
 * Connectivity check that hands the work to the library's NetUtil of the same name.
 */
package cn.dornerix.android.e3577608.util;

import android.content.Context;

public class NetUtil {
	public static boolean isNetworkConnected(Context context) {
		return com.selrelio.util.NetUtil.isNetConnected(context);
	}
}
