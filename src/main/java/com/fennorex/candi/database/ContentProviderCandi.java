/*
 * Sends every call to the DatabaseCandi instance for the provider's context, fetched again on each
 * call. query returns all locations whatever URI, projection, selection or order it gets. insert
 * appends the new row's id to CONTENT_URI, and delete ignores its selection and returns the count
 * from del().
 */
package com.fennorex.candi.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Gives the places of DatabaseCandi to any caller of CONTENT_URI.
 */
public class ContentProviderCandi extends ContentProvider {

	public static final String AUTHORITY = "com.fennorex.candi.database.ContentProviderCandi";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/dbcandi");

	@Override
	public boolean onCreate() {
		return true;
	}

	private DatabaseCandi database() {
		return DatabaseCandi.getInstance(getContext());
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return database().getAllLocations();
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(CONTENT_URI, database().insert(values));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return database().del();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Nothing is updated here, and 0 rows changed is always reported.
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
