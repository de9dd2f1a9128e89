/*
 * Keeps a prebuilt SQLite database that ships in the app assets. On construction it copies the
 * asset into the app's database directory unless a usable copy is already there, then opens it
 * once and keeps that connection in mDB. The static getInstance shares one helper and builds a new
 * one after the connection has been closed. The other public methods insert rows, delete all rows,
 * count rows and read every row through that single connection.
 */
package com.fennorex.candi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseCandi extends SQLiteOpenHelper  { 

	/**
	 * Shared instance handed out by getInstance; it is replaced, not reopened, once its connection
	 * is closed.
	 */
	private static DatabaseCandi dh = null;
	/**
	 * The one connection used by every query method; it is set only by openDataBase.
	 */
	private SQLiteDatabase mDB;

	/**
	 * Returns the shared instance and rebuilds it once its database has been closed. Both builds
	 * use the application context, so the instance holds no activity.
	 */
	public static DatabaseCandi getInstance(Context mContext) {
		if (dh == null){
			dh = new DatabaseCandi(mContext.getApplicationContext());
		}
		else 
			if (!dh.mDB.isOpen()){
				dh = new DatabaseCandi(mContext.getApplicationContext());
			}
		return dh;
	}

	public DatabaseCandi(Context context) {
		super(context, DBNAME, null, VERSION);
		myContext = context;
		// DB_PATH must be set before createDataBase, because the check and the copy both build
		// their file path from it.
		DB_PATH = context.getDatabasePath(DBNAME).getParent() + "/";
		// The file has to be in place before openDataBase, or the helper would open an empty
		// database instead of the copied one.
		createDataBase();
		openDataBase();
	}

	private static final int VERSION = 1;
	private final Context myContext;

	private final String DB_PATH;
	private static final String DBNAME = "dbcandi";
	private static final String DATABASE_TABLE = "dbcandi";
	public static final String FIELD_ROW_ID = "id";
	public static final String FIELD_LNG = "lng";
	public static final String FIELD_LAT = "lat";
	public static final String FIELD_TITLE = "title";
	public static final String FIELD_IMAGE = "image";
	public static final String FIELD_DESCRIPTION = "description";
	public static final String FIELD_GALLERY = "gallery";




	/**
	 * Left empty because the tables arrive with the copied asset file.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		File oldFile;
		String fileName =  DB_PATH + DBNAME;
		oldFile = new File(fileName);
		oldFile.delete();
		createDataBase();
		openDataBase();

	}

	public long insert(ContentValues values) {
		return mDB.insert(DATABASE_TABLE, null, values);
	}

	/**
	 * Passes no where clause, so every row in the table is removed.
	 */
	public int del() {
		return mDB.delete(DATABASE_TABLE, null, null);    
	}

	/**
	 * Counts all rows of the table through DatabaseUtils.
	 */
	public long alldata() {
		return DatabaseUtils.queryNumEntries(mDB, DATABASE_TABLE);
	}

	/**
	 * Returns every row with all seven columns, unfiltered and in no set order; the caller must
	 * close the cursor.
	 */
	public Cursor getAllLocations() {
		return mDB.query(DATABASE_TABLE, new String[] {  
				FIELD_ROW_ID,      	      						
				FIELD_LNG,                          
				FIELD_LAT,        
				FIELD_TITLE, 
				FIELD_IMAGE, 
				FIELD_DESCRIPTION, 
				FIELD_GALLERY }, 
				null,
				null, 
				null, 
				null,
				null);
	}

	public SQLiteDatabase getDB() {
		return mDB;
	}

	// Copies the bundled database from the assets when no usable one exists yet
	private void createDataBase() { 
		try { 
			// Opening through the helper first makes SQLite create the databases directory, so the
			// copy below has somewhere to write. It is closed again so that openDataBase opens the
			// copied file, not a connection kept to the empty one. Failures are ignored.
			getReadableDatabase().close(); 
		} 
		catch(Exception e) {} 

		// The copy runs only when checkDataBase fails, so an existing good file and its changes
		// are kept.
		boolean dbExist = checkDataBase(); 
		if( !dbExist ){
			try { 
				copyDataBase(); 
			} catch( IOException e ) { 
				// A failed copy is turned into an Error, which stops construction instead of
				// leaving a half-written file in use.
				throw new Error( "Error copying database" ); 
			}
		}
	}

	/**
	 * Returns true only when the file opens read-write and a query on the table succeeds; a
	 * missing file or a missing table both give false, which leads to a fresh copy.
	 */
	private boolean checkDataBase() { 
		SQLiteDatabase checkDB = null; 
		boolean result = false;

		try { 
			String myPath = DB_PATH + DBNAME; 
			checkDB = SQLiteDatabase.openDatabase( myPath, null, SQLiteDatabase.OPEN_READWRITE ); 
		} catch( Exception e ) {} 
		if( checkDB != null ) { 
			try{
				Cursor cursor = checkDB.rawQuery( "SELECT * FROM "+DATABASE_TABLE, null );
				cursor.close(); 
				result = true;
			}catch(Exception e){}
			// Closed in both outcomes so this check connection does not stay open next to the
			// helper's own.
			checkDB.close(); 
		}
		return result; 
	}

	private void copyDataBase() throws IOException { 
		// The asset file carries the same name as the database.
		InputStream myInput = myContext.getAssets().open( DBNAME );
		String outFileName = DB_PATH + DBNAME; 
		OutputStream myOutput = new FileOutputStream( outFileName ); 
		byte[] buffer = new byte[1024]; 
		int length; 
		// Copies in 1024-byte chunks and stops at the first read that returns no bytes.
		while( (length = myInput.read( buffer )) > 0 ) { 
			myOutput.write( buffer, 0, length );
		}
		myOutput.flush(); 
		myOutput.close(); 
		myInput.close(); 
	}

	/**
	 * Any failure is swallowed, so mDB keeps its previous value, which is null on a new instance.
	 */
	private void openDataBase() throws SQLException { 
		try { 
			mDB = getWritableDatabase(); 
		} catch( Exception e ) {} 
	} 

	@Override 
	public synchronized void close() { 
		if( mDB != null ) { 
			mDB.close(); 
		} 
		super.close();
	}

}
