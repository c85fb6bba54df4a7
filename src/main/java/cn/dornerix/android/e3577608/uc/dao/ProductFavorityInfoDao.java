/*
 * Declares storage operations for product favorites: add, update, delete by an id string, and a
 * query that returns a single ProductFavorite.
 */
package cn.dornerix.android.e3577608.uc.dao;

import cn.dornerix.android.e3577608.uc.ProductFavorite;

public interface ProductFavorityInfoDao {
	public void addFavorityInfo(final ProductFavorite productFavorite) ;
	
	public void update(final ProductFavorite productFavorite);

	public void delete(String ids);
	
	public ProductFavorite queryAll();
}
