package app.ads.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Version check helpers: starts the update check off the main thread, fetches the update
 * document and reads the installed version code.
 */
public class NetUtils {

    /** Runs the update check on its own thread (the check prepares its own Looper). */
    public static void checkUpdate(Activity activity, String url, boolean everyTime) {
        // A new thread starts on every call; everyTime is handed to the task unchanged.
        new Thread(new UpdateCheckTask(everyTime, activity, url)).start();
    }

    /** The document at url read as UTF-8 text, or "" when it cannot be fetched. */
    public static String getStringContent(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // 10 seconds each for connect and read, so a stalled server ends in the catch below.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Decoded as UTF-8 whatever charset the response declares.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line gets '\n' back, the last one included, so "a" comes back as "a\n".
                content.append(line).append('\n');
            }
            reader.close();
            return content.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            // Disconnects on success and failure alike.
            if (connection != null)
                connection.disconnect();
        }
    }

    /** The installed version code of this app, 0 when it cannot be read. */
    public static int getAppVersionCode(Context context) {
        try {
            // Flag 0 asks for no extra package details.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // 0 stands for "unknown", so callers comparing against it should treat 0 as no answer.
            return 0;
        }
    }
}
