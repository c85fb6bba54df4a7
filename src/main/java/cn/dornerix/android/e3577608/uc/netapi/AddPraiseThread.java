/*
 * Sends a signed POST that records a praise for the object named by objectType and objectId. It
 * returns the integer code parsed from the XML reply, or -99 if any step throws. Unlike the
 * favorite calls, it sends no user id and no device IMEI.
 */
package cn.dornerix.android.e3577608.uc.netapi;

import static cn.dornerix.android.e3577608.Constants.MEMBER_PK_ID;

import cn.dornerix.android.e3577608.util.NetworkTool;
import cn.dornerix.android.e3577608.util.XmlUtil;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class AddPraiseThread extends NetApiThread {
	private String objectType;
	private String objectId;

	@Override
	protected int getWebService() {
		try {
			setThreadKey("ADD_PRAISE_THREAD");
			//设定要处理的url地址
			String strUrl="http://api.android.ebdoor.com/Sns/Praise/AddPraise.ashx";
			//签名验证用的字符串
			String md5Str=objectType+objectId;
			// Only type and id are signed, joined without a separator, so the sign is the same for
			// every user praising the same object.
			String strSign=NetworkTool.getSign(MEMBER_PK_ID, md5Str);
			//组合请求字符串
			Map<String, String> parameters = new HashMap<String, String>();
			parameters.put("MemberPKId", MEMBER_PK_ID);
			parameters.put("ObjectType", objectType);
			parameters.put("ObjectId", objectId);
			parameters.put("Sign", strSign);
			HttpURLConnection conn = NetworkTool.submitPostData(strUrl, parameters, "utf-8");
			//返回解析的结果
			int intReturn = XmlUtil.XmlParserCheckMobileUnique(conn.getInputStream());
			conn.disconnect();
			return intReturn;
		} catch (Exception e) {
			e.printStackTrace();
		}
	// Reached only after an exception was caught above.
	return -99;
	}
	
	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
}
