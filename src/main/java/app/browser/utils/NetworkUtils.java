package app.browser.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network state, as the ConnectivityManager reports it.
 */
public class NetworkUtils {

    /** Whether the active network is a connected Wi-Fi. */
    public static boolean isWifiAvailable(Context context) {
        // getActiveNetworkInfo returns null when no network is active; the null check counts that
        // as unavailable.
        NetworkInfo info = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        // Connected is required too, so an active Wi-Fi that is still connecting counts as
        // unavailable.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Whether any network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
