package app.browser.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import decoder.StringDecoder;

public class DownloadDatabaseHelper extends SQLiteOpenHelper {


    private static final int DATABASE_VERSION = 10;


    public DownloadDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);

    }


    public DownloadDatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }


    public DownloadDatabaseHelper(Context context, String name) {
        this(context, name, DATABASE_VERSION);
    }


    public DownloadDatabaseHelper(Context context) {
        this(context, "eb");
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql0 = StringDecoder.decode("");
        String sql = StringDecoder.decode("");
        try {
            db.execSQL(sql);
            db.execSQL(sql0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql = StringDecoder.decode("");
        db.execSQL(sql);
        onCreate(db);
    }
}
