/*
 * Logs a user in and loads their profile. A signed POST with user name, password, token and
 * machine id returns a User whose return code and user type decide the next step. Type 2 loads
 * member information and starts an avatar download; type 1 loads employee information. Either
 * profile becomes the return object, with the user type and the entered password set on it. A
 * nonzero login code or any other type returns the login code without a return object, exceptions
 * yield -99, and the finally block disconnects any connection that was opened.
 */
package cn.dornerix.android.e3577608.uc.netapi;

import static cn.dornerix.android.e3577608.Constants.MEMBER_PK_ID;

import cn.dornerix.android.e3577608.util.DownLoadImage;
import cn.dornerix.android.e3577608.util.NetworkTool;
import cn.dornerix.android.e3577608.util.XmlUtil;
import cn.dornerix.ebdoor.w.uc.bean.User;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class LoginThread extends NetApiThread{
	private String userName;
	private String userPWD;
	private String token;
	private String machineId;   
	
	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the userPWD
	 */
	public String getUserPWD() {
		return userPWD;
	}

	/**
	 * @param userPWD the userPWD to set
	 */
	public void setUserPWD(String userPWD) {
		this.userPWD = userPWD;
	}
	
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

	/**
	 * @return the machineId
	 */
	public String getMachineId() {
		return machineId;
	}

	/**
	 * @param machineId the machineId to set
	 */
	public void setMachineId(String machineId) {
		this.machineId = machineId;
	}
	
	@Override
	protected int getWebService() {
		// These are declared outside the try so the finally block can disconnect whichever of the
		// three connections was opened, even when a later step throws.
		HttpURLConnection conn = null, connM = null, connE = null;
		try {
			setThreadKey("LOGIN_THREAD");
			//设定要处理的url地址
			String strUrl="http://api.android.ebdoor.com/Crm/User/Login.ashx";
			//签名验证用的字符串
			String md5Str="";
			// The login sign is computed over an empty string, so user name, password, token and
			// machine id are not part of it.
			String strSign=NetworkTool.getSign(MEMBER_PK_ID, md5Str);
			//调用到经销云接口并获取请求结果流
			Map<String, String> parameters=new HashMap<String, String>();
			parameters.put("MemberPKId", MEMBER_PK_ID);
			parameters.put("Sign", strSign);
			parameters.put("UserName", userName);
			parameters.put("UserPWD", userPWD);
			parameters.put("Token", token);
			parameters.put("MachineId", machineId);
			conn = NetworkTool.submitPostData(strUrl, parameters,"utf-8");	
			//返回解析的结果
			User returnObj = XmlUtil.XmlParserLoginUser(conn.getInputStream());
			conn.disconnect();
			// Profile loading happens only for return code 0; every other code falls through and
			// is returned as the login result.
			if(returnObj.getReturnCode()==0){						
				if(returnObj.getUserType()==2){
					/*
					 * 获取客户资料
					 * */	
					String strUrlM="http://api.android.ebdoor.com/Crm/Member/GetMemberInformation.ashx?MemberPKId=MEMBER_PK_ID&Sign=SIGN&UserPKId=USER_PKID";
					// The follow-up call signs the user id that login just returned, not any field
					// set on this thread.
					String md5StrM= returnObj.getUserPKId();
					String strSignM=NetworkTool.getSign(MEMBER_PK_ID, md5StrM);
					strUrlM=strUrlM.replaceAll("MEMBER_PK_ID", MEMBER_PK_ID);
					strUrlM=strUrlM.replaceAll("SIGN", strSignM);
					strUrlM=strUrlM.replaceAll("USER_PKID", returnObj.getUserPKId());
					//调用到经销云接口
					connM = NetworkTool.getContentStream(strUrlM);
					//返回解析的结果向用户返回登陆结果
					returnObj = XmlUtil.XmlParserGetMember(connM.getInputStream());
					connM.disconnect();	
					returnObj.setUserType(2);
					returnObj.setUserPwd(userPWD);
					//获取头像图片
					DownLoadImage downLoadImage=new DownLoadImage(returnObj);
					// Appending a random number as the i query value makes each avatar URL
					// different, for example photo.jpg?i=0.73.
					downLoadImage.execute(returnObj.getPhotoUri()+"?i="+Math.random());
					setReturnObj(returnObj);
					// The code returned here comes from the member lookup, not from the login.
					return returnObj.getReturnCode();
				}
				//处理员工登录情况
				else if(returnObj.getUserType()==1){
					/*
					 * 获取员工资料
					 * */
					String strUrlE="http://api.android.ebdoor.com/Crm/HR/GetEmployeeInformation.ashx?MemberPKId=MEMBER_PK_ID&Sign=SIGN&UserPKId=USER_PKID";
					String md5StrE= returnObj.getUserPKId();
					String strSignE=NetworkTool.getSign(MEMBER_PK_ID, md5StrE);
					strUrlE=strUrlE.replaceAll("MEMBER_PK_ID", MEMBER_PK_ID);
					strUrlE=strUrlE.replaceAll("SIGN", strSignE);
					strUrlE=strUrlE.replaceAll("USER_PKID", returnObj.getUserPKId());
					//调用到经销云接口
					connE = NetworkTool.getContentStream(strUrlE);
					//向用户返回登陆结果
					returnObj = XmlUtil.XmlParserGetStaff(connE.getInputStream());
					connE.disconnect();
					returnObj.setUserType(1);
					returnObj.setUserPwd(userPWD);					
					setReturnObj(returnObj);
					return returnObj.getReturnCode();
				}
			}
			//处理其它情况
			return returnObj.getReturnCode();
		} catch (Exception e) {			
		e.printStackTrace();
		} finally {
			// These also run on normal paths, after the explicit disconnects above.
			if (conn != null) conn.disconnect();
			if (connM != null) connM.disconnect();
			if (connE != null) connE.disconnect();
		}
	// Reached only when an exception was caught; the finally block has already run by then.
	return -99;
	}
}
