/*
 * Sends a verification code to strMobile using up to two signed POSTs. The first, chosen by flag,
 * checks the number with the server; flag 9 skips this check and counts it as success. Only when
 * that step yields 0 is a code generated with CommonUtil, posted together with the number, and
 * kept as the return object. The method returns the last code received, or -99 on any exception.
 */
package cn.dornerix.android.e3577608.uc.netapi;

import static cn.dornerix.android.e3577608.Constants.MEMBER_PK_ID;

import cn.dornerix.android.e3577608.util.CommonUtil;
import cn.dornerix.android.e3577608.util.NetworkTool;
import cn.dornerix.android.e3577608.util.XmlUtil;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class GetAuthCodeThread extends NetApiThread{
	private String strMobile;
	private int flag; //标志位，为9时跳过手机号校验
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
			setThreadKey("GET_AUTH_CODE_THREAD");
			//设定要处理的url地址
			int intReturn;
			// Flag 0 or 2 selects the uniqueness-check endpoint and flag 1 the validity-check
			// endpoint; both sign only the mobile number.
			if(flag!=9)
			{
				String strUrl="";
				if(flag==0 || flag==2)
					 strUrl="http://api.android.ebdoor.com/Crm/User/CheckMobileUnique.ashx";
				if(flag==1)
					strUrl="http://api.android.ebdoor.com/Crm/User/CheckMobileValid.ashx";
				//签名验证用的字符串
				String md5Str;
				md5Str= strMobile;
				String strSign=NetworkTool.getSign(MEMBER_PK_ID, md5Str);
				//调用到经销云接口并获取请求结果流
				Map<String,String> parameters=new HashMap<String, String>();
				parameters.put("MemberPKId", MEMBER_PK_ID);
				parameters.put("Sign", strSign);
				parameters.put("Mobile", strMobile);
				HttpURLConnection conn = NetworkTool.submitPostData(strUrl, parameters, "utf-8");
				//返回解析的结果
				intReturn = XmlUtil.XmlParserCheckMobileUnique(conn.getInputStream());
				conn.disconnect();
			}
			else
				intReturn=0;
			// A nonzero check result stops here: no code is generated or sent, no return object is
			// set, and that result is returned as is. For example, flag 1 with a check result of 3
			// returns 3.
			if(intReturn==0)
			{
				//生成验证码
				int intAuthCode=CommonUtil.createAuthCode();
				String strUrlM="http://api.android.ebdoor.com/Crm/User/SendAuthCode.ashx";
				//签名验证用的字符串
				String md5StrM;
				md5StrM= strMobile;
				String strSignM=NetworkTool.getSign(MEMBER_PK_ID, md5StrM);
				//调用到接口发送验证码
				Map<String,String> parametersM=new HashMap<String, String>();
				parametersM.put("MemberPKId", MEMBER_PK_ID);
				parametersM.put("Sign", strSignM);
				parametersM.put("Mobile", strMobile);
				parametersM.put("AuthCode", String.valueOf(intAuthCode));
				HttpURLConnection connM = NetworkTool.submitPostData(strUrlM, parametersM, "utf-8");
				//返回解析的结果
				intReturn = XmlUtil.XmlParserCheckMobileUnique(connM.getInputStream());
				connM.disconnect();
				// The generated code is stored even when the send call returned a nonzero code, so
				// the caller has to read the returned int as well.
				setReturnObj(intAuthCode);
			}
			// This is the send result when a code was sent, and otherwise the check result.
			return intReturn;
		} catch (Exception e) {
			e.printStackTrace();
		}
	return -99;
	}

	/**
	 * @return the flag
	 */
	public int getFlag() {
		return flag;
	}

	/**
	 * @param flag the flag to set
	 */
	public void setFlag(int flag) {
		this.flag = flag;
	}

}
