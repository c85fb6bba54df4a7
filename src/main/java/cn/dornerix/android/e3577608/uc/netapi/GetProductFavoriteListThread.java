/*
 * Fetches the current user's product favorites with a signed GET, parses the XML into a
 * ProductFavoriteList, stores it as the return object and returns its code. The URL template is
 * filled with the member id, the sign, the user id (empty for an anonymous user) and mpIMEI. Any
 * exception yields -99 without a return object being set here.
 */
package cn.dornerix.android.e3577608.uc.netapi;

import static cn.dornerix.android.e3577608.Constants.MEMBER_PK_ID;

import cn.dornerix.android.e3577608.uc.ProductFavoriteList;
import cn.dornerix.android.e3577608.util.NetworkTool;
import cn.dornerix.android.e3577608.util.XmlUtil;

import java.net.HttpURLConnection;

public class GetProductFavoriteListThread extends NetApiThread {
	private String mpIMEI;

	@Override
	protected int getWebService() {
		try {
			setThreadKey("GET_PRODUCT_FAVORITE_LIST_THREAD");
			//设定要处理的url地址
			String strUrl="http://api.android.ebdoor.com/Sns/Favorite/GetProductFavoriteList.ashx?MemberPKId=MEMBER_PK_ID&Sign=SIGN&UserPKId=USER_PKID&MpIMEI=MP_IMEI";
			//签名验证用的字符串
			String md5Str;
			String strUserPkid = "";
			if (getmLoginUser() == null) {
				strUserPkid = "";
			} else {
				strUserPkid = getmLoginUser().getUserPKId();
			}
			// The user id and IMEI are joined with no separator; with no logged-in user, only the
			// IMEI is signed.
			md5Str= strUserPkid+mpIMEI;
			String strSign=NetworkTool.getSign(MEMBER_PK_ID, md5Str);
			//调用到经销云接口并获取请求结果流
			strUrl=strUrl.replaceAll("MEMBER_PK_ID", MEMBER_PK_ID);
			strUrl=strUrl.replaceAll("SIGN", strSign);
			strUrl=strUrl.replaceAll("USER_PKID", strUserPkid);
			strUrl=strUrl.replaceAll("MP_IMEI", mpIMEI);
			HttpURLConnection conn = NetworkTool.getContentStream(strUrl);
			//返回解析的结果
			ProductFavoriteList returnObj = XmlUtil.XmlParserProductFavoriteList(conn.getInputStream());
			conn.disconnect();
			setReturnObj(returnObj);
			return returnObj.getReturnCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
	return -99;
	}

	public String getMpIMEI() {
		return mpIMEI;
	}

	public void setMpIMEI(String mpIMEI) {
		this.mpIMEI = mpIMEI;
	}
}
