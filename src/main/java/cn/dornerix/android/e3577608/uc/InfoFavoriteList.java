package cn.dornerix.android.e3577608.uc;

/**
 * The favourite infos: the same items as the favourite products.
 */
public class InfoFavoriteList extends ProductFavoriteList {
}
