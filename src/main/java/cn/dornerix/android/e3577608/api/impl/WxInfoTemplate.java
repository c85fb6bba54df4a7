/*
 * Fetches a member's news items from the server and caches them in the wx info table under the
 * news type, replacing that member's earlier news rows.
 */
package cn.dornerix.android.e3577608.api.impl;

import static cn.dornerix.android.e3577608.Constants.TABLE_WX_INFO;
import static cn.dornerix.android.e3577608.Constants.WX_INFO_DATA_URL_NEWS;
import static cn.dornerix.android.e3577608.Constants.WX_INFO_TYPE_NEWS;

import android.content.ContentValues;
import android.content.Context;

import cn.dornerix.android.e3577608.api.WxInfoOperations;
import cn.dornerix.android.e3577608.db.DBHelper;
import cn.dornerix.android.e3577608.util.NetworkTool;
import cn.dornerix.android.e3577608.util.XmlUtil;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.List;

public class WxInfoTemplate implements WxInfoOperations {
	private Context context;

	public WxInfoTemplate(Context context) {
		this.context = context;
	}

	@Override
	public void getMemberNews(String memberPkId) {
		try {
			// The member id is URL-encoded into the query string.
			HttpURLConnection conn = NetworkTool.getContentStream(WX_INFO_DATA_URL_NEWS + "?MemberPKId=" + URLEncoder.encode(memberPkId, "utf-8"));
			List<ContentValues> rows = XmlUtil.XmlParserItems(conn.getInputStream());
			conn.disconnect();
			// The type tag keeps news rows apart from other info types in the same table, so the
			// delete in replaceRows removes only news.
			for (ContentValues values : rows) {
				values.put("member_pkId", memberPkId);
				values.put("info_type", WX_INFO_TYPE_NEWS);
			}
			// Runs only after a successful fetch and parse. An answer with no items leaves the
			// member with no news rows.
			new DBHelper(context).replaceRows(TABLE_WX_INFO, "member_pkId=? and info_type=?",
					new String[] { memberPkId, WX_INFO_TYPE_NEWS }, rows);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
