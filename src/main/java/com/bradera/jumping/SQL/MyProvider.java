/*
 * Serves the SQLite database opened through SQLHelper as a content provider. Each query, insert,
 * update and delete takes the table name from the first path segment of the URI. sMatcher then
 * tells a whole-table URI from one ending in a numeric row id, and for the id form an "_id=" test
 * is put in front of the caller's filter. onCreate must run before any other call because every
 * method reads helper. Delete, update and a successful insert notify the content resolver, which
 * refreshes cursors that query registered.
 */
package com.bradera.jumping.SQL;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

public class MyProvider extends ContentProvider {

	SQLHelper helper;

	//MatcherCode
	public static final int ITEM = 1;
	public static final int ITEM_ID = 2;

	/**
	 * Under Notes.AUTHORITY, "notes" maps to ITEM and "notes/<digits>" maps to ITEM_ID; any other
	 * URI gives NO_MATCH, and every method then throws IllegalArgumentException.
	 */
	private static final UriMatcher sMatcher = 
		new UriMatcher(UriMatcher.NO_MATCH);

	static{
		sMatcher.addURI(Notes.AUTHORITY, Notes.TB_NAME, ITEM);
		sMatcher.addURI(Notes.AUTHORITY, Notes.TB_NAME + "/#", ITEM_ID);
	}

	public final String ID = "_id";
	public final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.studio.android.";
	public final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.studio.android.";


	public int delete(Uri uri, String where, String[] whereArgs) {
		SQLiteDatabase db = helper.getWritableDatabase();
		
		String tablename = uri.getPath();
		// getPath begins with "/", so it is dropped first; "/notes/5" becomes "notes/5", and the
		// cut at the next "/" leaves "notes".
		tablename = tablename.substring(1);
		int index = tablename.indexOf("/");
		
		if(index!=-1){
			tablename = tablename.substring(0,index);
		}
		
		int count;
		switch (sMatcher.match(uri)) {
		case ITEM:
			count = db.delete(tablename, where, whereArgs);
			break;

		case ITEM_ID:
			String id = uri.getPathSegments().get(1);
			// For ".../notes/5" with where "name=?" this builds "_id=5 AND (name=?)"; the
			// parentheses stop an OR in the caller's clause from escaping the id test, and
			// whereArgs bind only the caller's placeholders.
			count = db.delete(tablename, ID + "=" + id +(!TextUtils.isEmpty(where) ?
					" AND (" + where + ")" : ""), whereArgs);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// Runs only after a matched URI, since the default case throws before reaching it.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	public String getType(Uri uri) {
		
		String tablename = uri.getPath().substring(1);
		int index = tablename.indexOf("/");
		if(index!=-1){
			tablename = tablename.substring(0,index);
		}
		
		switch (sMatcher.match(uri)) {
		case ITEM:
			// For the table "notes" this returns
			// "vnd.android.cursor.dir/vnd.studio.android.notes".
			return CONTENT_TYPE + tablename;


		case ITEM_ID:
			return CONTENT_ITEM_TYPE + tablename;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = helper.getWritableDatabase();

		String tablename = uri.getPath();
		tablename = tablename.substring(1);
		int index = tablename.indexOf("/");

		if(index!=-1){
			tablename = tablename.substring(0,index);
		}
		
		int temp = sMatcher.match(uri);
		// Inserting only accepts the table URI; a URI that already carries a row id is rejected.
		if(temp != ITEM){
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// ID is passed as the null-column hack, so an empty ContentValues still inserts a row;
		// db.insert returns -1 on failure, which the check below turns into SQLException.
		long rowId = db.insert(tablename, ID, values);
		if(rowId > 0){
			Uri theUri = ContentUris
			.withAppendedId(uri, rowId);
			getContext().getContentResolver().notifyChange(theUri, null);
			return theUri;
		}

		throw new SQLException("Failed to insert row into " + uri);
	}



	@Override
	public boolean onCreate() {
		// Opens "jumping.db" at schema version 1; returning true reports that the provider loaded.
		helper = new SQLHelper(getContext(), "jumping.db",null,1);
		return true;
	}

	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor c;
		
		
		String tablename = uri.getPath();
		tablename = tablename.substring(1);
		int index = tablename.indexOf("/");
		if(index != -1){
			tablename = tablename.substring(0,index);
		}
		
		switch (sMatcher.match(uri)) {
		case ITEM:
			c = db.query(tablename, projection, selection, selectionArgs, null, null, sortOrder);
			break;

		case ITEM_ID:
			String id = uri.getPathSegments().get(1);
			c = db.query(tablename, projection, ID + "=" + id +(!TextUtils.isEmpty(selection) ?
					" AND (" + selection + ")" : ""),selectionArgs,null, null, sortOrder);
			break;
			
			
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// Registers the cursor on the request URI so later notifyChange calls from the write
		// methods reach it.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	public int update(Uri uri, ContentValues values, String where,
			String[] args) {
		SQLiteDatabase db = helper.getWritableDatabase();
		
		String tablename = uri.getPath();
		tablename = tablename.substring(1);
		int index = tablename.indexOf("/");
		
		if(index!=-1){
			tablename = tablename.substring(0,index);
		}
		
		int count;
		switch (sMatcher.match(uri)) {
		case ITEM:
			count = db.update(tablename, values, where, args);
			break;

		case ITEM_ID:
			String id = uri.getPathSegments().get(1);
			count = db.update(tablename, values, ID + "=" + id +(!TextUtils.isEmpty(where) ?
					" AND (" + where + ")" : ""), args);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

}
