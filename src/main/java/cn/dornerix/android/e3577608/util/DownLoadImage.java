/*
 * The download runs on the AsyncTask's background thread, and onPostExecute hands the bitmap to
 * the user on the main thread. Only the first URL is used. An IO error or undecodable data gives
 * null, which is still set as the photo.
 */
package cn.dornerix.android.e3577608.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import cn.dornerix.ebdoor.w.uc.bean.User;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Downloads a user's avatar and puts it on the user.
 */
public class DownLoadImage extends AsyncTask<String, Void, Bitmap> {
	private User mUser;

	public DownLoadImage(User user) {
		mUser = user;
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		try {
			HttpURLConnection conn = NetworkTool.getContentStream(urls[0]);
			Bitmap photo = BitmapFactory.decodeStream(conn.getInputStream());
			conn.disconnect();
			return photo;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap photo) {
		mUser.setPhoto(photo);
	}
}
