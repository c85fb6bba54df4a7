/*
 * Persistence contract for CompanyInfo keyed by member PK id, implemented over SQLite by
 * CompanyInfoDaoImpl.
 */
package cn.dornerix.android.e3577608.dao;

import cn.dornerix.android.e3577608.model.CompanyInfo;

public interface CompanyInfoDao {
	public void addCompanyInfo(final CompanyInfo companyInfo);

	public void deleteByMemberPkId(String memberPkId);

	public CompanyInfo queryByMemberPkId(String memberPkId);

	public void update(final CompanyInfo companyInfo);
}
