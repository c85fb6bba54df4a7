/*
 * A parsed favourites answer: its ReturnCode, and the entries appended in answer order through the
 * list that getFavorites returns.
 */
package cn.dornerix.android.e3577608.uc;

import java.util.ArrayList;
import java.util.List;

public class ProductFavoriteList {
	private int returnCode;
	private List<ProductFavorite> favorites = new ArrayList<ProductFavorite>();

	public int getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}

	public List<ProductFavorite> getFavorites() {
		return favorites;
	}
}
