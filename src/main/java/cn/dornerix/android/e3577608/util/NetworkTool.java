/*
 * HTTP helpers. getContentStream opens a connection with 10-second timeouts, submitPostData builds
 * on it to post a URL-encoded form, and getSign makes an MD5 hex string from two strings.
 */
package cn.dornerix.android.e3577608.util;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class NetworkTool {
	/**
	 * The request's sign: the lower-case hex MD5 of the member PK id followed by the signed values.
	 */
	public static String getSign(String memberPkId, String md5Str) {
		try {
			// The bytes hashed are the UTF-8 of memberPkId followed directly by md5Str, with no
			// separator.
			byte[] digest = MessageDigest.getInstance("MD5").digest((memberPkId + md5Str).getBytes("utf-8"));
			StringBuilder sign = new StringBuilder();
			for (byte b : digest) {
				// %02x on a byte gives two digits even for negative values, so -1 gives ff and 10
				// gives 0a, and the result is always 32 characters.
				sign.append(String.format("%02x", b));
			}
			return sign.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Posts the parameters as a form (a null value is sent empty) and returns the connection.
	 */
	public static HttpURLConnection submitPostData(String strUrl, Map<String, String> params, String encode) throws IOException {
		StringBuilder data = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (data.length() > 0) {
				data.append('&');
			}
			// Keys are appended as given and only values are encoded, so name "a b" becomes
			// name=a+b.
			data.append(entry.getKey()).append('=')
					.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), encode));
		}
		byte[] body = data.toString().getBytes(encode);
		HttpURLConnection conn = getContentStream(strUrl);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + encode);
		// The body is built first so its exact length can be declared; the request then streams
		// without buffering.
		conn.setFixedLengthStreamingMode(body.length);
		OutputStream out = conn.getOutputStream();
		out.write(body);
		out.close();
		return conn;
	}

	public static HttpURLConnection getContentStream(String strUrl) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(strUrl).openConnection();
		// Opening does not connect yet; the timeouts apply once the caller reads, writes or asks
		// for the status.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		return conn;
	}
}
