package cn.dornerix.android.e3577608.api;

public interface CouponsInfoOperations {
	/**
	 * Fetches the first page of the user's coupons and keeps them in table_coupons_info.
	 */
	public void getCoupons(String memberPkId, String userPkId);
}
