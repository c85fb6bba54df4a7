package cn.dornerix.android.e3577608.util;

import java.util.Random;

public class CommonUtil {
	/**
	 * A random six-digit auth code.
	 */
	public static int createAuthCode() {
		return 100000 + new Random().nextInt(900000);
	}
}
