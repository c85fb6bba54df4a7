/*
 * One favourite entry, holding its own PK id and the id of the favourited object, both read from
 * an Item of the answer.
 */
package cn.dornerix.android.e3577608.uc;

public class ProductFavorite {
	private String favoritePKId;
	private String objectId;

	public String getFavoritePKId() {
		return favoritePKId;
	}

	public void setFavoritePKId(String favoritePKId) {
		this.favoritePKId = favoritePKId;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
}
