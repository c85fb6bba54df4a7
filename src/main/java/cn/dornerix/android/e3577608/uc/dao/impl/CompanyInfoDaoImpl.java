/*
 * Maps CompanyInfo to table_company_info, one row per member PK id. Each method opens the database
 * through its DBHelper, runs one insert, delete, query or update, and closes it again. Ten fields
 * are written and read, but versionCode and versionContent are not, so an info read back has
 * version 0 and no content. MainActivity chooses between addCompanyInfo and update by calling
 * queryByMemberPkId first.
 */
package cn.dornerix.android.e3577608.uc.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dornerix.android.e3577608.dao.CompanyInfoDao;
import cn.dornerix.android.e3577608.db.DBHelper;
import cn.dornerix.android.e3577608.model.CompanyInfo;

public class CompanyInfoDaoImpl implements CompanyInfoDao {

    /**
     * One helper lasts for the DAO's lifetime, while the database is reopened and closed on each
     * call.
     */
    private DBHelper dbHelper;

    public CompanyInfoDaoImpl(Context context) {
        dbHelper = new DBHelper(context);
    }

    @Override
    public void addCompanyInfo(final CompanyInfo companyInfo) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // These column names are repeated in update and queryByMemberPkId and have to match the
        // table's columns.
        values.put("member_pkId", companyInfo.getMemberPKId());
        values.put("tel400", companyInfo.getTel400());
        values.put("link_tel_phone", companyInfo.getLinkTelphone());
        values.put("link_mobile_phone", companyInfo.getLinkMobilePhone());
        values.put("tencent_weibo", companyInfo.getTencentWeibo());
        values.put("sina_weibo", companyInfo.getSinaWeibo());
        values.put("company_adv", companyInfo.getCompanyAdv());
        values.put("company_add", companyInfo.getCompanyAdd());
        values.put("Company_LocationLongitude", companyInfo.getCompanyLocationLongitude());
        values.put("Company_LocationLatitude", companyInfo.getCompanyLocationLatitude());
        db.insert("table_company_info", null, values);
        db.close();
    }

    @Override
    public void deleteByMemberPkId(String memberPkId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("table_company_info",
                "member_pkId=?", new String[]{memberPkId});
        db.close();
    }

    @Override
    public CompanyInfo queryByMemberPkId(String memberPkId) {
        CompanyInfo companyInfo = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // This order fixes the cursor indices below: 0 is member_pkId and 9 is the latitude.
            String[] columns = new String[]{"member_pkId",
                    "tel400", "link_tel_phone",
                    "link_mobile_phone", "tencent_weibo",
                    "sina_weibo", "company_adv",
                    "company_add", "Company_LocationLongitude", "Company_LocationLatitude"};
            Cursor cursor = db.query("table_company_info", columns,
                    "member_pkId=?",
                    new String[]{memberPkId}, null, null, null);
            // When several rows match, the last one read wins; when none match, null is returned.
            while (cursor.moveToNext()) {
                companyInfo = new CompanyInfo();
                companyInfo.setMemberPKId(cursor.getString(0));
                companyInfo.setTel400(cursor.getString(1));
                companyInfo.setLinkTelphone(cursor.getString(2));
                companyInfo.setLinkMobilePhone(cursor.getString(3));
                companyInfo.setTencentWeibo(cursor.getString(4));
                companyInfo.setSinaWeibo(cursor.getString(5));
                companyInfo.setCompanyAdv(cursor.getString(6));
                companyInfo.setCompanyAdd(cursor.getString(7));
                companyInfo.setCompanyLocationLongitude(cursor.getString(8));
                companyInfo.setCompanyLocationLatitude(cursor.getString(9));
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            // Any database error also returns null, which callers treat as nothing stored.
            e.printStackTrace();
        }
        return companyInfo;
    }

    @Override
    public void update(final CompanyInfo companyInfo) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("member_pkId", companyInfo.getMemberPKId());
        values.put("tel400", companyInfo.getTel400());
        values.put("link_tel_phone", companyInfo.getLinkTelphone());
        values.put("link_mobile_phone", companyInfo.getLinkMobilePhone());
        values.put("tencent_weibo", companyInfo.getTencentWeibo());
        values.put("sina_weibo", companyInfo.getSinaWeibo());
        values.put("company_adv", companyInfo.getCompanyAdv());
        values.put("company_add", companyInfo.getCompanyAdd());
        values.put("Company_LocationLongitude", companyInfo.getCompanyLocationLongitude());
        values.put("Company_LocationLatitude", companyInfo.getCompanyLocationLatitude());
        // Matches on the info's own member id, so that id has to be set before the call; if no row
        // matches, nothing changes.
        db.update("table_company_info", values,
                "member_pkId=?",
                new String[]{companyInfo.getMemberPKId()});
        db.close();
    }
}
