/*
 * Sends a signed POST that logs the current user out, passing their user id and the token field,
 * and returns the integer code parsed from the XML reply. It needs a logged-in user from
 * NetApiThread; without one, or on any other exception, it returns -99. The finally block
 * disconnects the connection if it was opened.
 */
package cn.dornerix.android.e3577608.uc.netapi;

import static cn.dornerix.android.e3577608.Constants.MEMBER_PK_ID;

import cn.dornerix.android.e3577608.util.NetworkTool;
import cn.dornerix.android.e3577608.util.XmlUtil;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class LogoutThread extends NetApiThread{
	private String token;
	
	/**
	 * @return the token
	 */
	public String getToken() {
		return token;
	}

	/**
	 * @param token the token to set
	 */
	public void setToken(String token) {
		this.token = token;
	}

	@Override
	protected int getWebService() {
		HttpURLConnection conn = null;
		try {
			setThreadKey("LOGOUT_THREAD");
			//设定要处理的url地址
			String strUrl="http://api.android.ebdoor.com/Crm/User/Logout.ashx";
			//签名验证用的字符串
			String md5Str;
			// getmLoginUser() is not null-checked, so an anonymous call throws here before any
			// request is sent.
			md5Str= getmLoginUser().getUserPKId();
			String strSign=NetworkTool.getSign(MEMBER_PK_ID, md5Str);
			//调用到经销云接口并获取请求结果流
			Map<String,String> parameters=new HashMap<String, String>();
			parameters.put("MemberPKId", MEMBER_PK_ID);
			parameters.put("Sign", strSign);
			parameters.put("UserPKId", getmLoginUser().getUserPKId());
			parameters.put("Token", token);
			conn = NetworkTool.submitPostData(strUrl, parameters, "utf-8");
			//返回解析的结果
			int intReturn = XmlUtil.XmlParserCheckMobileUnique(conn.getInputStream());
			conn.disconnect();
			return intReturn;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// This runs on every path, so on success the connection is disconnected a second time
			// after the explicit call above.
			if (conn != null) conn.disconnect();
		}
	return -99;
	}

}
