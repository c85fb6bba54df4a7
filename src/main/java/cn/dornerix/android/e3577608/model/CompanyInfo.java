/*
 * A plain holder with a getter and a setter for each field and no logic of its own. XmlUtil fills
 * every field from the server's answer. CompanyInfoDaoImpl writes and reads all fields except the
 * two version fields, and MainActivity reads the contact fields and the version.
 */
package cn.dornerix.android.e3577608.model;

/**
 * The shop's company info, with the newest app version that the server offers.
 */
public class CompanyInfo {
	/**
	 * Key of the stored row; MainActivity overwrites it with the app's own member id before
	 * saving.
	 */
	private String memberPKId;
	private String tel400;
	private String linkTelphone;
	private String linkMobilePhone;
	private String tencentWeibo;
	private String sinaWeibo;
	private String companyAdv;
	/**
	 * MainActivity puts this URL-encoded into the map link.
	 */
	private String companyAdd;
	/**
	 * Coordinates are kept as the text the server sends and are placed URL-encoded into the map
	 * link.
	 */
	private String companyLocationLongitude;
	private String companyLocationLatitude;
	/**
	 * Stays 0 unless a server answer sets it, since a table read does not restore it. checkUpgrade
	 * compares it with the installed versionCode.
	 */
	private int versionCode;
	/**
	 * Text shown in the upgrade dialog.
	 */
	private String versionContent;

	public String getMemberPKId() {
		return memberPKId;
	}

	public void setMemberPKId(String memberPKId) {
		this.memberPKId = memberPKId;
	}

	public String getTel400() {
		return tel400;
	}

	public void setTel400(String tel400) {
		this.tel400 = tel400;
	}

	public String getLinkTelphone() {
		return linkTelphone;
	}

	public void setLinkTelphone(String linkTelphone) {
		this.linkTelphone = linkTelphone;
	}

	public String getLinkMobilePhone() {
		return linkMobilePhone;
	}

	public void setLinkMobilePhone(String linkMobilePhone) {
		this.linkMobilePhone = linkMobilePhone;
	}

	public String getTencentWeibo() {
		return tencentWeibo;
	}

	public void setTencentWeibo(String tencentWeibo) {
		this.tencentWeibo = tencentWeibo;
	}

	public String getSinaWeibo() {
		return sinaWeibo;
	}

	public void setSinaWeibo(String sinaWeibo) {
		this.sinaWeibo = sinaWeibo;
	}

	public String getCompanyAdv() {
		return companyAdv;
	}

	public void setCompanyAdv(String companyAdv) {
		this.companyAdv = companyAdv;
	}

	public String getCompanyAdd() {
		return companyAdd;
	}

	public void setCompanyAdd(String companyAdd) {
		this.companyAdd = companyAdd;
	}

	public String getCompanyLocationLongitude() {
		return companyLocationLongitude;
	}

	public void setCompanyLocationLongitude(String companyLocationLongitude) {
		this.companyLocationLongitude = companyLocationLongitude;
	}

	public String getCompanyLocationLatitude() {
		return companyLocationLatitude;
	}

	public void setCompanyLocationLatitude(String companyLocationLatitude) {
		this.companyLocationLatitude = companyLocationLatitude;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionContent() {
		return versionContent;
	}

	public void setVersionContent(String versionContent) {
		this.versionContent = versionContent;
	}
}
