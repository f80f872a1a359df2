package app.browser.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import decoder.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {



    //下载表名
    public static final String TABLE = "download";
    //下载地址
    public static final String DOWNLOAD_URL ="url";
    //下载 文件类型
    public static final String TYPE ="type";
    //下载名
    public static final String NAME = "name";
    //size
    public static final String SIZE = "size";
    //下载状态
    public static final String STATUS = "status";
    //下载路径
    public static final String PATH = "path";

    public static final String PACKAGE = "pkg";


    public final static String[] COLUMNS = new String[] { DOWNLOAD_URL,
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), PACKAGE };




    public static final byte[] sLock = new byte[0];
    
    private   DownloadDatabaseHelper mDatabaseHelper;
    private SQLiteDatabase db;
    private Context mContext;
    public DownloadDao(Context context) {
        mContext = context;
        mDatabaseHelper = new DownloadDatabaseHelper(mContext);
        db = mDatabaseHelper.getWritableDatabase();

    }

    
    public ContentValues putData(DownloadInfo downloadInfo){
        if(downloadInfo ==null)return null;
        ContentValues contentValues = new ContentValues();
        contentValues.put(DOWNLOAD_URL, downloadInfo.getUrl());
        contentValues.put(StringDecoder.decode(""), downloadInfo.getType());
        contentValues.put(StringDecoder.decode(""), downloadInfo.getName());
        contentValues.put(StringDecoder.decode(""), downloadInfo.getSize());
        contentValues.put(StringDecoder.decode(""), downloadInfo.getStatus());
        contentValues.put(StringDecoder.decode(""), downloadInfo.getPath());
        contentValues.put(PACKAGE, downloadInfo.getPackageName());
        return contentValues;
    }






    /**
     * 插入一条数据，如果有相同的url，就更新 不重复插入
     * @param downloadInfo
     */
    public  boolean insert(DownloadInfo downloadInfo){
        if(downloadInfo== null)return false;
        try{
            synchronized (sLock) {
                if (db.isOpen() == false) {
                    
                    db = mDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();
                String where = StringDecoder.decode("");
                String[] selectionArgs = { downloadInfo.getUrl() };

                Cursor query = db.query(StringDecoder.decode(""), COLUMNS, where, selectionArgs, null, null, null);
                if(query.getCount() > 0){
                    ContentValues contentValues = new ContentValues();
                    if (!TextUtils.isEmpty(downloadInfo.getStatus())) {
                        contentValues.put(StringDecoder.decode(""), downloadInfo.getStatus());
                    }
                    if (!TextUtils.isEmpty(downloadInfo.getSize()) && !"0MB".equals(downloadInfo.getSize())) {
                        contentValues.put(StringDecoder.decode(""), downloadInfo.getSize());
                    }
                    if (!TextUtils.isEmpty(downloadInfo.getType())) {
                        contentValues.put(StringDecoder.decode(""), downloadInfo.getType());
                    }
                    if (!TextUtils.isEmpty(downloadInfo.getPackageName())) {
                        contentValues.put(PACKAGE, downloadInfo.getPackageName());
                    }
                    
                    if (!TextUtils.isEmpty(downloadInfo.getPath())) {
                        contentValues.put(StringDecoder.decode(""), downloadInfo.getPath());
                    }
                    
                    db.update(StringDecoder.decode(""), contentValues, StringDecoder.decode(""), new String[] { downloadInfo.getUrl() });
                } else {
                    
                    ContentValues contentValues = putData(downloadInfo);
                    db.replace(StringDecoder.decode(""), null, contentValues);
                }
                query.close();
                db.setTransactionSuccessful();
                return true;
            }
        }catch(Exception e){
            
        } finally{
            db.endTransaction();
            if(db.isOpen()){
                db.close();
            }
        }
        return false;
    }


    public  List<DownloadInfo> query(){
        List<DownloadInfo> downloadInfoList =  new ArrayList<DownloadInfo>();
        synchronized (sLock) {
            try {

                if (db.isOpen()== false) {

                    db = mDatabaseHelper.getWritableDatabase();
                }


                db.beginTransaction();
                Cursor cursor = db.query(StringDecoder.decode(""), COLUMNS, null, null, null, null, null);
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
                    DownloadInfo downloadInfo = new DownloadInfo();
                    downloadInfo.setUrl(cursor.getString(cursor.getColumnIndex(DOWNLOAD_URL)));
                    downloadInfo.setType(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
                    downloadInfo.setSize(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
                    downloadInfo.setName(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
                    downloadInfo.setStatus(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
                    downloadInfo.setPath(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
                    downloadInfo.setPackageName(cursor.getString(cursor.getColumnIndex(PACKAGE)));
                    
                    downloadInfoList.add(0, downloadInfo);
                }
                cursor.close();
                db.setTransactionSuccessful();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }

            return downloadInfoList;
        }
    }





    /**
     * 从数据库中删除指定路径的下载记录
     * @param path
     */
    public boolean clear(String path){

        synchronized (sLock) {
            try {

                if (db.isOpen()== false) {

                    db = mDatabaseHelper.getWritableDatabase();
                }

                db.beginTransaction();
                String where = StringDecoder.decode("");
                String[] selectionArgs = { path };
                db.delete(StringDecoder.decode(""), where, selectionArgs);

                db.setTransactionSuccessful();
                return true;
            } catch (Exception e) {
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
            return false;


        }

    }


    /**
     * 清空下载表
     *
     */
    public boolean clear(){

        synchronized (sLock) {
            try {

                if (db.isOpen()== false) {
                    db = mDatabaseHelper.getWritableDatabase();
                }

                db.beginTransaction();
                db.delete(StringDecoder.decode(""), null, null);

                db.setTransactionSuccessful();
                return true;
            } catch (Exception e) {
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
            return false;


        }

    }




    public boolean update(String url,DownloadInfo downloadInfo){

        synchronized (sLock) {
            try {

                if (db.isOpen() == false) {
                    db = mDatabaseHelper.getWritableDatabase();
                }

                db.beginTransaction();
                ContentValues contentValues = new ContentValues();
                if (!TextUtils.isEmpty(downloadInfo.getStatus())) {
                    contentValues.put(StringDecoder.decode(""), downloadInfo.getStatus());
                }
                if (!TextUtils.isEmpty(downloadInfo.getSize()) && !"0MB".equals(downloadInfo.getSize())) {
                    contentValues.put(StringDecoder.decode(""), downloadInfo.getSize());
                }
                if (!TextUtils.isEmpty(downloadInfo.getType())) {
                    contentValues.put(StringDecoder.decode(""), downloadInfo.getType());
                }
                if (!TextUtils.isEmpty(downloadInfo.getPackageName())) {
                    contentValues.put(PACKAGE, downloadInfo.getPackageName());
                }
                if (!TextUtils.isEmpty(downloadInfo.getPath())) {
                    contentValues.put(StringDecoder.decode(""), downloadInfo.getPath());
                }
                db.update(StringDecoder.decode(""), contentValues, StringDecoder.decode(""), new String[]{url});
                db.setTransactionSuccessful();
                return true;
            } catch (Exception e) {
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
            return false;
        }
    }


    public boolean updateStatus(String path,String status){
        synchronized (sLock) {
            try {

                if (db.isOpen() == false) {
                    db = mDatabaseHelper.getWritableDatabase();
                }

                db.beginTransaction();

                ContentValues contentValues = new ContentValues();

                if (status!=null) {
                    contentValues.put(StringDecoder.decode(""), status);
                }

                db.update(StringDecoder.decode(""), contentValues, StringDecoder.decode(""), new String[]{path});
                db.setTransactionSuccessful();
                return true;
            } catch (Exception e) {
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
            return false;
        }
    }


    public boolean updateSize(String path,String size,String _path){
        synchronized (sLock) {
            try {

                if (db.isOpen() == false) {
                    db = mDatabaseHelper.getWritableDatabase();
                }

                db.beginTransaction();


                ContentValues contentValues = new ContentValues();

                if (size!=null) {
                    contentValues.put(StringDecoder.decode(""), size);
                }

                if (!TextUtils.isEmpty(_path)) {
                    contentValues.put(StringDecoder.decode(""), _path);
                }



                db.update(StringDecoder.decode(""), contentValues, StringDecoder.decode(""), new String[]{path});

                db.setTransactionSuccessful();
                return true;
            } catch (Exception e) {
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
            return false;
        }
    }






}
