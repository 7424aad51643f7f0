/*
 * Keeps favorite image ids in a one-column SQLite table whose integer primary key is the id
 * itself. Each public method opens its own new helper on the stored context, does one insert,
 * delete or full read, and closes it, so no connection stays open between calls. A schema version
 * change drops the table and recreates it empty, losing every saved favorite.
 */
package com.helper.adapters;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class FavoritesDatabaseHelper extends SQLiteOpenHelper {

	public static final String TABLE_FAVORITES = "favorites";
	public static final String COLUMN_ID = "_id";

	private static final String DATABASE_NAME = "faborites.db";
	private static final int DATABASE_VERSION = 1;
	private Context context;

	/**
	 * Because the id is the primary key, saving an id already stored makes insert fail and return
	 * -1 instead of adding a second row.
	 */
	private static final String DATABASE_CREATE = "create table "
			+ TABLE_FAVORITES + "(" + COLUMN_ID + " integer primary key);";

	public FavoritesDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(FavoritesDatabaseHelper.class.getName(),
				"Upgrading database from version " + oldVersion + " to "
						+ newVersion + ", which will destroy all old data");
		// Dropping before onCreate is needed because the create statement has no "if not exists"
		// and would fail on an existing table.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITES);
		onCreate(db);
	}

	public void saveFavorite(int id) {
		FavoritesDatabaseHelper favoritesHelper = new FavoritesDatabaseHelper(
				context);
		SQLiteDatabase db = favoritesHelper.getWritableDatabase();

		ContentValues vals = new ContentValues();
		vals.put(COLUMN_ID, id);

		db.insert(FavoritesDatabaseHelper.TABLE_FAVORITES, null, vals);
		favoritesHelper.close();
	}

	public void deleteFavorite(int id) {
		FavoritesDatabaseHelper favoritesHelper = new FavoritesDatabaseHelper(
				context);
		SQLiteDatabase db = favoritesHelper.getWritableDatabase();

		// The int id is concatenated into the where clause, e.g. 42 gives "_id = 42"; an id that
		// is not stored deletes nothing.
		db.delete(FavoritesDatabaseHelper.TABLE_FAVORITES, COLUMN_ID + " = "
				+ id, null);
		favoritesHelper.close();
	}

	public ArrayList<String> getAllFavorites() {
		FavoritesDatabaseHelper favoritesHelper = new FavoritesDatabaseHelper(
				context);
		SQLiteDatabase db = favoritesHelper.getWritableDatabase();

		ArrayList<String> list = new ArrayList<String>();

		Cursor cursor = db.query(FavoritesDatabaseHelper.TABLE_FAVORITES,
				new String[] { COLUMN_ID }, null, null, null, null, null);
		// On an empty table moveToFirst leaves the cursor after the last row, so the loop is
		// skipped and an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// Ids come back as strings, e.g. 42 becomes "42", which the grid screen later joins
			// with commas into a request URL.
			list.add(cursor.getInt(0) + "");
			cursor.moveToNext();
		}

		// make sure to close the cursor
		cursor.close();
		favoritesHelper.close();
		return list;
	}

}
