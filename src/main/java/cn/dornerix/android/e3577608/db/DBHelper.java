/*
 * Opens the app's SQLite database and creates its four tables. replaceRows lets the API templates
 * swap a keyed set of rows in one transaction.
 */
package cn.dornerix.android.e3577608.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.dornerix.android.e3577608.Constants;

import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

	public DBHelper(Context context) {
		super(context, Constants.DB_NAME, null, Constants.DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(Constants.CREATE_WX_INFO_TABLE);
		db.execSQL(Constants.CREATE_COMPANY_INFO_TABLE);
		db.execSQL(Constants.CREATE_COUPONS_INFO_TABLE);
		db.execSQL(Constants.CREATE_COUPONS_USE_LOG_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any change of version drops every table and recreates it, so all cached rows are lost
		// until later fetches refill them.
		db.execSQL(Constants.DROP_WX_INFO_TABLE);
		db.execSQL(Constants.DROP_COMPANY_INFO_TABLE);
		db.execSQL(Constants.DROP_COUPONS_INFO_TABLE);
		db.execSQL(Constants.DROP_COUPONS_USE_LOG_TABLE);
		onCreate(db);
	}

	/**
	 * Replaces the table's rows that match the where clause with the given rows.
	 */
	public void replaceRows(String table, String whereClause, String[] whereArgs, List<ContentValues> rows) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			// The delete and the inserts commit together. An exception thrown before
			// setTransactionSuccessful rolls both back, so the old rows stay.
			db.delete(table, whereClause, whereArgs);
			for (ContentValues values : rows) {
				db.insert(table, null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
	}
}
