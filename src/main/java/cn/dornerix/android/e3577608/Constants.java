/*
 * Central holder of fixed settings for one shop member, whose id MEMBER_PK_ID is spliced into many
 * endpoints and file names, plus the SQLite schema strings for four local tables. Most fields are
 * constant expressions folded by the compiler. relativePath and the two URLs built from it are
 * instead computed when the class initialises, in declaration order. Capitalised tokens inside
 * URLs, such as KEY_WORDS or COUPONS_PKID, are literal text; nothing in this class replaces them.
 */
package cn.dornerix.android.e3577608;

import android.annotation.SuppressLint;

public class Constants {
	/**
	 * MEMBER_PK_ID is declared below, yet this still resolves. It is a constant variable, so the
	 * compiler inlines "3577608" and the URL never sees null.
	 */
	public static final String BASIC_URL = "http://shop.mobile-store.example/Api/GetCompanyInfo.ashx?MemberPKId=" + Constants.MEMBER_PK_ID;
	public static final String MEMBER_PK_ID = "3577608";
	public static final int DB_VERSION = 5;
	public static final String DB_NAME = "mobilestore.db";

	public static final String SEARCH_APP_URL = "market://search?q=KEY_WORDS";
	public static final String PAGE_SEARCH_URL = "http://m.baidu.com/s?word=";
	public static final String APP_SEARCH_URL = "http://m.baidu.com/app?action=search";
	public static final String APP_SEARCH_METHOD = "#word=";
	public static final String NEWS_SEARCH_URL = "http://m.baidu.com/news?#search/";

	public static final String MAP_SEARCH_URL = "http://agent.map-agent.example/baiduMapSearch.do?searchKey=KEY_WORDS";
	public static final String ARRIVAL_URL = "http://agent.map-agent.example/baiduMapArrival.do?address=COMPANY_ADDRESS&longitude=LOCATION_LONGITUDE&latitude=LOCATION_LATITUDE&companyNm=COMPANY_NAME";
	public static final String SEARCH_SITE_INIT_URL = "http://shop.mobile-store.example/shops/" +  MEMBER_PK_ID + "/ProductList/-1,1.aspx";
	public static final String SEARCH_SITE_URL = "http://shop.mobile-store.example/shops/" +  MEMBER_PK_ID + "/Search/KEY_WORDS,1.aspx";
	/**
	 * Splits the id into two three-digit folder names. 3577608 % 1000000000 / 1000000 = 3 gives
	 * "003", and 3577608 % 1000000 / 1000 = 577 gives "577", so relativePath is "003/577". A
	 * non-numeric id would make Integer.valueOf throw at class load. This is not a constant, so it
	 * must stay above every field that reads it, or they would see null.
	 */
	static String relativePath = String.format("%03d",
			Integer.valueOf(MEMBER_PK_ID)%1000000000/1000000) + "/"
			+ String.format("%03d", Integer.valueOf(MEMBER_PK_ID)%1000000/1000);
	/**
	 * With the current id this resolves to
	 * .../AndroidApp/003/577/com.mobilestore.android.3577608.apk.
	 */
	public static final String APK_DOWNLOAD_URL = "http://download.mobile-store.example/AndroidApp/" +  relativePath + "/com.mobilestore.android." + MEMBER_PK_ID + ".apk";
	public static final String APK_DOWNLOAD_URL_WX = "http://amarket.mobile-store.example/Apps/" + MEMBER_PK_ID + ".aspx";

	public static final String HOME_PAGE_URL = "http://shop.mobile-store.example/shops/" +  MEMBER_PK_ID + "/";
	public static final String SEND_MESSAGE_URL = "http://shop.mobile-store.example/shops/" + MEMBER_PK_ID + "/SendMessage.aspx";
	public static final String RECOMMENDED_PRODUCT_URL = "http://shop.mobile-store.example/shops/" +  MEMBER_PK_ID + "/RecommendedProduct.aspx";
	public static final String RECALL_URL = "http://shop.mobile-store.example/shops/" + MEMBER_PK_ID + "/Recall.aspx";
	public static final String WEI_XIN_URL = "http://shop.mobile-store.example/shops/" +  MEMBER_PK_ID + "/WeiXin.aspx";
	public static final String CONTACT_US_URL = "http://shop.mobile-store.example/shops/" +  MEMBER_PK_ID + "/ContactUs.aspx";
	public static final String COUPONS_SHARE_URL = "http://shop.mobile-store.example/Shops/" + MEMBER_PK_ID + "/Coupons/COUPONS_PKID.aspx";
	public static final String COMPANY_INFO_URL = "http://shop.mobile-store.example/shops/" + MEMBER_PK_ID + "/CompanyInfo.aspx";
	public static final String CODE_URL = "http://shop.mobile-store.example/shops/" +  MEMBER_PK_ID + "/CompanyQRcode.aspx";

	public static final String COUPONS_DATA_URL = "http://api.mobile-store.example/Sns/Coupon/GetCouponActivity.ashx";
	public static final int COUPONS_DATA_PAGE_SIZE = 10;
	public static final String WX_INFO_DATA_URL_NEWS = "http://api.mobile-store.example/WeiXin/MemberNews/GetMemberNews.ashx";
	public static final String WX_INFO_DATA_URL_TOP = "http://api.mobile-store.example/WeiXin/TopNewes/GetTopNews.ashx";
	public static final String WX_INFO_DATA_URL_MARKET = "http://api.mobile-store.example/WeiXin/MarketingNews/GetMarketingNews.ashx";
	public static final String WX_INFO_DATA_URL_BEST = "http://api.mobile-store.example/WeiXin/JPMessage/GetJPMessage.ashx";
	public static final String WX_INFO_DATA_URL_ANNOUNCE = "http://api.mobile-store.example/WeiXin/PersonBulletins/GetPersonBulletins.ashx";
	public static final String WX_INFO_DATA_UR = "http://api.mobile-store.example/WeiXin/News/GetWeiXinNews.ashx";

	/**
	 * Codes "2" to "6" pair in order with the five WX_INFO_DATA_URL_* endpoints above (news, top,
	 * market, best, announce). They are strings, matching the text info_type column.
	 */
	public static final String WX_INFO_TYPE_NEWS = "2";
	public static final String WX_INFO_TYPE_TOP = "3";
	public static final String WX_INFO_TYPE_MARKET = "4";
	public static final String WX_INFO_TYPE_BEST = "5";
	public static final String WX_INFO_TYPE_ANNOUNCE = "6";



	public static final Integer APK_FILE_SIZE = 9000000;
	/**
	 * With the current id this is .../AndroidShopApp/003/577/3577608_start.jpg.
	 * START_PAGE_PIC_PATH is the bare file name that LoadingActivity opens from app-private
	 * storage.
	 */
	public static final String PIC_START_PAGE = "http://docs.mobile-store.example/Image/AndroidShopApp/" + relativePath + "/" + MEMBER_PK_ID + "_start.jpg";
	public final static String START_PAGE_PIC_PATH = MEMBER_PK_ID + "_start.jpg";
	public static final String TABLE_WX_INFO = "table_wx_info";
	/**
	 * Each row gets an autoincrementing id and must carry member_pkId. Every other column is
	 * nullable, and dates and flags such as is_new are stored as text.
	 */
	public static final String CREATE_WX_INFO_TABLE = "create table " + TABLE_WX_INFO + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "member_pkId text not null," + "info_type text," + "info_pkId integer," + "info_title text," + "info_desc text,"
			+ "info_file_name text," + "image_link_url text," + "update_date_time text," + "is_new text" + ")";
	/**
	 * There is no IF EXISTS, so running this when the table is absent makes SQLite raise an error.
	 */
	public static final String DROP_WX_INFO_TABLE = " drop table " + TABLE_WX_INFO;

	public static final String TABLE_COMPANY_INFO = "table_company_info";
	public static final String CREATE_COMPANY_INFO_TABLE = "create table " + TABLE_COMPANY_INFO + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "member_pkId text not null,"
			+ "tel400 text,"
			+ "link_tel_phone text,"
			+ "link_mobile_phone text,"
			+ "tencent_weibo text,"
			+ "sina_weibo text,"
			+ "company_adv text,"
			+ "company_add text,"
			+ "Company_LocationLongitude text,"
			+ "Company_LocationLatitude text"
			+ ")";
	public static final String DROP_COMPANY_INFO_TABLE = " drop table " + TABLE_COMPANY_INFO;

	/**
	 * The annotation only silences lint's hard-coded path check. The path reaches this app's
	 * databases folder only while "cn.dornerix.android.e" + id matches the package name.
	 */
	@SuppressLint("SdCardPath")
	public static final String WEBVIEW_CACHE_DB_PATH = "/data/data/cn.dornerix.android.e" + MEMBER_PK_ID + "/databases/webviewCache.db";
	public static final String NO = "NO.";

	/**
	 * 优惠劵信息表
	 */
	public static final String TABLE_COUPONS_INFO = "table_coupons_info";
	/**
	 * Only member_pkId is required. activity_pKId is an integer while coupon_pKId is text, so
	 * comparisons must not assume the same type.
	 */
	public static final String CREATE_COUPONS_INFO_TABLE = "create table " + TABLE_COUPONS_INFO + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "member_pkId text not null,"
			+ "user_pKId text,"
			+ "activity_pKId integer,"
			+ "activity_title text,"
			+ "activity_content text,"
			+ "start_dateTime text,"
			+ "end_dateTime text,"
			+ "new_coupon_useCount text,"
			+ "color_type text,"
			+ "share_content text,"
			+ "coupon_pKId text,"
			+ "coupon_no text,"
			+ "item_content text,"
			+ "is_canceled text,"
			+ "is_new text"
			+ ")";
	public static final String DROP_COUPONS_INFO_TABLE = " drop table " + TABLE_COUPONS_INFO;

	/**
	 * 优惠劵点击记录表
	 */
	public static final String TABLE_COUPONS_USE_LOG = "table_coupons_use_log";
	/**
	 * No column is unique, so inserting the same coupon_no twice creates two rows.
	 */
	public static final String CREATE_COUPONS_USE_LOG_TABLE = "create table " + TABLE_COUPONS_USE_LOG + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "member_pkId text not null,"
			+ "user_pKId text,"
			+ "coupon_no text,"
			+ "person_mobile text,"
			+ "exchange_dateTime text,"
			+ "person_name text,"
			+ "exchanger_place text"
			+ ")";
	public static final String DROP_COUPONS_USE_LOG_TABLE = " drop table " + TABLE_COUPONS_USE_LOG;

}
