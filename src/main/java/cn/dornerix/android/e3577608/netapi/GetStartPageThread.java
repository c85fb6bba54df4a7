/*
 * NetApiThread's run reports the result of getWebService to the listener: 0 for success, the HTTP
 * status when it is not 200, or -99 on any exception. setContext and settListener must both be
 * called before start.
 */
package cn.dornerix.android.e3577608.netapi;

import static cn.dornerix.android.e3577608.Constants.PIC_START_PAGE;
import static cn.dornerix.android.e3577608.Constants.START_PAGE_PIC_PATH;

import android.content.Context;

import cn.dornerix.android.e3577608.uc.netapi.NetApiThread;
import cn.dornerix.android.e3577608.util.NetworkTool;

import com.selrelio.util.SharePreferenceUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Downloads the start picture into the app's file that the next start shows.
 */
public class GetStartPageThread extends NetApiThread {
	private Context context;
	private SharePreferenceUtil mSpUtil;

	@Override
	protected int getWebService() {
		try {
			setThreadKey("GET_START_PAGE_THREAD");
			HttpURLConnection conn = NetworkTool.getContentStream(PIC_START_PAGE);
			int responseCode = conn.getResponseCode();
			if (responseCode != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				return responseCode;
			}
			InputStream in = conn.getInputStream();
			// MODE_PRIVATE overwrites any earlier picture in the same file.
			OutputStream out = context.openFileOutput(START_PAGE_PIC_PATH, Context.MODE_PRIVATE);
			byte[] buffer = new byte[8192];
			// Copies in 8 KB chunks until read returns -1 at the end of the stream.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			out.close();
			conn.disconnect();
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -99;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setmSpUtil(SharePreferenceUtil mSpUtil) {
		this.mSpUtil = mSpUtil;
	}
}
