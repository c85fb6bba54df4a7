/*
 * Holds one user centre answer as plain fields, each with a getter and a setter. Nothing here
 * checks or converts a value, so a caller reads the return code and user type exactly as they were
 * set.
 */
package cn.dornerix.ebdoor.w.uc.bean;

import android.graphics.Bitmap;

/**
 * A signed-in user as the user centre answers: 2 a member, 1 a staff member.
 */
public class User {
	private int returnCode;
	private int userType;
	private String userPKId;
	private String userPwd;
	private String name;
	private String mobile;
	private String photoUri;
	/**
	 * The decoded picture, kept beside photoUri. The two are set separately, so either one can be
	 * present without the other.
	 */
	private Bitmap photo;

	public int getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public String getUserPKId() {
		return userPKId;
	}

	public void setUserPKId(String userPKId) {
		this.userPKId = userPKId;
	}

	public String getUserPwd() {
		return userPwd;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPhotoUri() {
		return photoUri;
	}

	public void setPhotoUri(String photoUri) {
		this.photoUri = photoUri;
	}

	public Bitmap getPhoto() {
		return photo;
	}

	public void setPhoto(Bitmap photo) {
		this.photo = photo;
	}
}
