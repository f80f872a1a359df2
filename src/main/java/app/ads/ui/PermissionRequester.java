package app.ads.ui;

import android.app.Activity;
import android.content.Context;

import app.browser.utils.PermissionUtils;

/**
 * One permission's check, and a request whose outcome goes to a callback.
 */
public class PermissionRequester {

    /**
     * Request code of requests made here; givePermissionSimple uses 1.
     */
    public static final int REQUEST_CODE = 2;

    public static boolean hasPermission(Context context, String permission) {
        return PermissionUtils.hasPermissions(context, new String[]{permission});
    }

    /**
     * Tells the callback whether the permissions are already held, asking Android for them when
     * they are not.
     */
    public static void requestPermissions(Activity activity, Callback callback, String... permissions) {
        boolean granted = PermissionUtils.hasPermissions(activity, permissions);
        if (!granted) {
            PermissionUtils.requestPermissions(activity, permissions, REQUEST_CODE);
        }
        // granted is the state before asking, and the callback runs at once, with false whenever a
        // request was just made.
        callback.callBack(granted);
    }
}
