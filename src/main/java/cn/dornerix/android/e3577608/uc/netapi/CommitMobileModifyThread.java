/*
 * Sends a signed POST that changes the logged-in user's mobile number to strMobile and returns the
 * integer code parsed from the XML reply. It needs a logged-in user from NetApiThread, whose id
 * and stored password are sent along with the new number. Any exception yields -99.
 */
package cn.dornerix.android.e3577608.uc.netapi;

import static cn.dornerix.android.e3577608.Constants.MEMBER_PK_ID;

import cn.dornerix.android.e3577608.util.NetworkTool;
import cn.dornerix.android.e3577608.util.XmlUtil;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class CommitMobileModifyThread extends NetApiThread{
	private String strMobile;
	/**
	 * @return the strMobile
	 */
	public String getStrMobile() {
		return strMobile;
	}

	/**
	 * @param strMobile the strMobile to set
	 */
	public void setStrMobile(String strMobile) {
		this.strMobile = strMobile;
	}

	@Override
	protected int getWebService() {
		try {
			setThreadKey("COMMIT_MOBILE_MODIFY_THREAD");
			//设定要处理的url地址
			String strUrl="http://api.android.ebdoor.com/Crm/Member/ModifyMemberMobile.ashx";
			//签名验证用的字符串
			String md5Str;
			// There is no null check here, so with no logged-in user this call throws and the
			// catch turns it into -99.
			md5Str= getmLoginUser().getUserPKId();
			// The sign covers only the user id; the password and the new mobile are sent but are
			// not part of it.
			String strSign=NetworkTool.getSign(MEMBER_PK_ID, md5Str);
			//调用到经销云接口并获取请求结果流
			Map<String,String> parameters=new HashMap<String, String>();
			parameters.put("MemberPKId", MEMBER_PK_ID);
			parameters.put("Sign", strSign);
			parameters.put("UserPKId", getmLoginUser().getUserPKId());
			parameters.put("UserPWD", getmLoginUser().getUserPwd());
			parameters.put("NewMobile", strMobile);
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

}
