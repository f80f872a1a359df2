/*
 * Opens a downloaded file through an ACTION_VIEW intent. It wraps the file in a FileProvider
 * content URI, picks a MIME type from the file name, and starts whichever activity handles that
 * type, granting it read access on the URI.
 */
package app.web.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import decoder.StringDecoder;

import java.io.File;
import java.util.Locale;

/**
 * Hands a downloaded file to Android: the package installer for an apk, else a viewer for its type.
 */
public class ApkInstaller {

    public static void installApk(Activity activity, File file) {
        // getUriForFile needs an authority that matches a FileProvider declared for this app and a
        // file under one of its configured paths; otherwise it throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + StringDecoder.decode(""), file);
        String name = file.getName().toLowerCase(Locale.ROOT);
        String type;
        // The name was lower-cased, so a name ending in ".APK" also counts as a package.
        if (name.endsWith(".apk")) {
            type = "application/vnd.android.package-archive";
        } else {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(name));
            if (type == null) {
                type = "*/*";
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        // NEW_TASK lets the viewer run in its own task, and the read grant lets it open the
        // content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
