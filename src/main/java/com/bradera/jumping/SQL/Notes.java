/*
 * Shares the column names, table name and authority with MyProvider.
 */
package com.bradera.jumping.SQL;

import android.net.Uri;

public class Notes {

	public static final String ID = "_id";
	public static final String NAME = "name";
	//分数的总数
	public static final String TOTAL = "total";
	//数据表的名字
	public static final String TB_NAME = "notes";
	
	/**
	 * AUTHORITY is a compile-time constant, so it is set here even though it is declared later.
	 */
	public static final Uri CONTENT_URI = 
		Uri.parse("content://" + Notes.AUTHORITY + "/" + TB_NAME);
	public static final String AUTHORITY = "com.android.apijijumping.sql.myprovider";
}
