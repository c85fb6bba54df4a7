package cn.dornerix.android.e3577608.api;

public interface WxInfoOperations {
	/**
	 * Fetches the member news and keeps them in table_wx_info.
	 */
	public void getMemberNews(String memberPkId);
}
