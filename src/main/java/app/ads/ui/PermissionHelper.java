package app.ads.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.tencent.smtt.sdk.WebView;

import app.browser.R;
import app.browser.utils.PermissionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * The permissions the pages need, and saving a page's image to the public Pictures folder.
 */
public class PermissionHelper {

    /**
     * Order matters: givePermissionSimple copies entries 0 and 1 by position.
     */
    static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * FORMATS and EXTENSIONS pair up by index, the which of saveBitmap, so they must keep the same
     * length and order.
     */
    static final Bitmap.CompressFormat[] FORMATS = {Bitmap.CompressFormat.PNG, Bitmap.CompressFormat.JPEG, Bitmap.CompressFormat.WEBP};
    static final String[] EXTENSIONS = {".png", ".jpg", ".webp"};

    /**
     * Asks for the storage permissions that saving and uploading files need, where not held.
     */
    public static void givePermission(Activity activity) {
        givePermissionSimple(activity, false);
    }

    /**
     * Asks on load for the storage permissions and, with withCamera, the camera, where not held.
     */
    public static void givePermissionSimple(Activity activity, boolean withCamera) {
        String[] permissions = STORAGE_PERMISSIONS;
        if (withCamera) {
            // The storage entries are copied by position, then the camera is appended.
            permissions = new String[]{STORAGE_PERMISSIONS[0], STORAGE_PERMISSIONS[1], Manifest.permission.CAMERA};
        }
        if (!PermissionUtils.hasPermissions(activity, permissions)) {
            // Request code 1; PermissionRequester uses 2 for its requests.
            PermissionUtils.requestPermissions(activity, permissions, 1);
        }
    }

    /**
     * Offers to save the image that a long press on the web view hits.
     */
    public static void enableImageSaving(Activity activity, WebView webView) {
        // Replaces any long-click listener already set on this web view.
        webView.setOnLongClickListener(new ImageLongClickListener(activity, webView));
    }

    /**
     * Fetches the image at url off the main thread and saves it in the public Pictures folder, as
     * PNG, JPEG or WEBP for option 0, 1 or 2, then says where it went.
     */
    public static void saveBitmap(final Context context, final String url, final int which) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap;
                    // The stream is closed even if decoding throws.
                    InputStream in = new URL(url).openStream();
                    try {
                        // decodeStream gives null for data it cannot decode; compress then throws,
                        // which ends in the catch below.
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    // The result is ignored; if the folder cannot be made, FileOutputStream throws
                    // below.
                    dir.mkdirs();
                    // The name is the MD5 of the URL, so the same URL in the same format
                    // overwrites the earlier file. A which outside 0-2 throws and ends in the
                    // catch below.
                    File file = new File(dir, HashUtils.getMessageDigest(url.getBytes()) + EXTENSIONS[which]);
                    OutputStream out = new FileOutputStream(file);
                    try {
                        // Quality 100; PNG ignores it.
                        bitmap.compress(FORMATS[which], 100, out);
                    } finally {
                        out.close();
                    }
                    AppUtils.showToast(context, context.getString(R.string.download_saved_format, file.getPath()));
                } catch (Exception e) {
                    // Every failure, network, decode or disk, ends as a toast of its message.
                    AppUtils.showToast(context, e.getMessage());
                }
            }
        }).start();
    }
}
