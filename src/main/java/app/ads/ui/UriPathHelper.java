/*
 * Turns a content Uri into a file path string by querying a content provider for one column, whose
 * name is decoded. The public entry uses the document-ID route, which looks the ID up in external
 * MediaStore images. The two other helpers query the given Uri itself, one through CursorLoader
 * and one through the ContentResolver.
 */
package app.ads.ui;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import decoder.StringDecoder;

public class UriPathHelper
{


    public static String getRealPathFromUri(Context context, Uri uri)
    {
        return getRealPathFromUri_AboveApi19(context, uri);
    }


    private static String getRealPathFromUri_Api11To18(Context context, Uri uri)
    {
        String filePath = null;
        String[] projection = {StringDecoder.decode("x5ZkxIVkZMSLX2RhdGFkZMSLx5TDucSF")};
        // loadInBackground runs the query on the calling thread and returns the cursor directly.
        CursorLoader loader = new CursorLoader(context, uri, projection, null, null, null);
        Cursor cursor = loader.loadInBackground();

        if(cursor != null)
        {
            cursor.moveToFirst();
            filePath = cursor.getString(cursor.getColumnIndex(projection[0]));
            cursor.close();
        }
        return filePath;
    }


    private static String getRealPathFromUri_AboveApi19(Context context, Uri uri)
    {
        String filePath = null;
        String wholeID = null;
        try
        {
            // getDocumentId throws for a Uri that is not a document Uri. The catch turns that, and
            // any query failure, into a null result.
            wholeID = DocumentsContract.getDocumentId(uri);
            // 使用':'分割
            String[] parts = wholeID.split(":");
            if (parts == null) {
                return null;
            }
            // For an ID "image:42", parts is [image, 42] and id is 42. An ID with no colon is used
            // whole.
            String id = parts.length > 1 ? parts[1] : parts[0];

            String[] projection = { StringDecoder.decode("w7rHlsSVZGTEi19kYXRhZGTEi2NkxIE=")  };
            String selection = StringDecoder.decode("ZGXEg2RkxItfaWQ9P2RkxItkx5jEgw==");
            String[] selectionArgs = new String[] { id };

            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // If query returns null, getColumnIndex throws NullPointerException, and the catch
            // returns null.
            Cursor cursor = context.getContentResolver().query(contentUri, projection, selection, selectionArgs, null);
            int columnIndex = cursor.getColumnIndex(projection[0]);

            // When no row matches, filePath stays null.
            if (cursor.moveToFirst()){
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        catch (Exception e)
        {
            return null;
        }
        return filePath;
    }

    private static String getRealPathFromUri_BelowApi11(Context context, Uri uri)
    {
        String filePath = null;
        String[] projection = {StringDecoder.decode("7p+Iw7rEh2RkxItfZGF0YWRkxIvDvO6fiMSH") };
        // This queries the Uri the same way as the CursorLoader helper, but straight through the
        // ContentResolver.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

        if(cursor != null)
        {
            cursor.moveToFirst();
            filePath = cursor.getString(cursor.getColumnIndex(projection[0]));
            cursor.close();
        }
        return  filePath;
    }

}
