/*
 * Fetches one user's coupons for a member from the server and caches them in the coupons table,
 * replacing the rows stored earlier for that pair of ids.
 */
package cn.dornerix.android.e3577608.api.impl;

import static cn.dornerix.android.e3577608.Constants.COUPONS_DATA_PAGE_SIZE;
import static cn.dornerix.android.e3577608.Constants.COUPONS_DATA_URL;
import static cn.dornerix.android.e3577608.Constants.TABLE_COUPONS_INFO;

import android.content.ContentValues;
import android.content.Context;

import cn.dornerix.android.e3577608.api.CouponsInfoOperations;
import cn.dornerix.android.e3577608.db.DBHelper;
import cn.dornerix.android.e3577608.util.NetworkTool;
import cn.dornerix.android.e3577608.util.XmlUtil;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.List;

public class CouponsInfoTemplate implements CouponsInfoOperations {
	private Context context;

	public CouponsInfoTemplate(Context context) {
		this.context = context;
	}

	@Override
	public void getCoupons(String memberPkId, String userPkId) {
		try {
			// Both ids are URL-encoded into the query, so "a b" becomes MemberPKId=a+b. Only page
			// 1 is requested, with COUPONS_DATA_PAGE_SIZE items.
			HttpURLConnection conn = NetworkTool.getContentStream(COUPONS_DATA_URL + "?MemberPKId=" + URLEncoder.encode(memberPkId, "utf-8")
					+ "&UserPKId=" + URLEncoder.encode(userPkId, "utf-8") + "&PageIndex=1&PageSize=" + COUPONS_DATA_PAGE_SIZE);
			List<ContentValues> rows = XmlUtil.XmlParserItems(conn.getInputStream());
			conn.disconnect();
			// Each row is tagged with both ids, so that the where clause of replaceRows matches
			// exactly these rows on the next fetch.
			for (ContentValues values : rows) {
				values.put("member_pkId", memberPkId);
				values.put("user_pKId", userPkId);
			}
			// Runs only after the fetch and parse succeed, so a failure keeps the old cache, while
			// an answer with no items clears it.
			new DBHelper(context).replaceRows(TABLE_COUPONS_INFO, "member_pkId=? and user_pKId=?",
					new String[] { memberPkId, userPkId }, rows);
		} catch (Exception e) {
			// Any error is printed and dropped, and the caller gets no signal of failure.
			e.printStackTrace();
		}
	}
}
