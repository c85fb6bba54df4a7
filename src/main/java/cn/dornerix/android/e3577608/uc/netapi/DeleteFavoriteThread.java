/*
 * Sends a signed POST that removes the favorite identified by favoritePKId and returns the integer
 * code parsed from the XML reply, or -99 if any step throws. favoritePKId must be set before
 * getWebService runs.
 */
package cn.dornerix.android.e3577608.uc.netapi;

import static cn.dornerix.android.e3577608.Constants.MEMBER_PK_ID;

import cn.dornerix.android.e3577608.util.NetworkTool;
import cn.dornerix.android.e3577608.util.XmlUtil;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class DeleteFavoriteThread extends NetApiThread {
	private String favoritePKId;

	@Override
	protected int getWebService() {
		try {
			setThreadKey("DELETE_FAVORITE_THREAD");
			//设定要处理的url地址
			String strUrl="http://api.android.ebdoor.com/Sns/Favorite/DeleteFavorite.ashx";
			//签名验证用的字符串
			String md5Str;
			// The favorite id alone is the sign input, and the request carries no user id or IMEI.
			md5Str= favoritePKId;					
			String strSign=NetworkTool.getSign(MEMBER_PK_ID, md5Str);
			//组合请求字符串
			Map<String,String> parameters=new HashMap<String, String>();
			parameters.put("MemberPKId", MEMBER_PK_ID);
			parameters.put("FavoritePKId", favoritePKId);
			parameters.put("Sign", strSign);
			HttpURLConnection conn = NetworkTool.submitPostData(strUrl, parameters, "utf-8");
			//返回解析的结果
			int intReturn = XmlUtil.XmlParserCheckMobileUnique(conn.getInputStream());
			conn.disconnect();
			return intReturn;
		} catch (Exception e) {
			e.printStackTrace();
		}
	return -99;
	}
	public String getFavoritePKId() {
		return favoritePKId;
	}
	public void setFavoritePKId(String favoritePKId) {
		this.favoritePKId = favoritePKId;
	}

}
