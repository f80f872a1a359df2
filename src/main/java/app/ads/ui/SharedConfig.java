/*
 * Keeps settings in a static Hashtable mirrored into SharedPreferences. GetAllConfig loads every
 * stored entry into the cache. The Set and Clear methods change both the cache and a file and
 * commit it synchronously. The Get methods read only the cache, so they return defaults until
 * GetAllConfig has run or a Set call has added the key. Each method opens its preferences file by
 * its own decoded name, in private mode 0.
 */
package app.ads.ui;

import android.content.Context;
import android.content.SharedPreferences;

import decoder.StringDecoder;

import java.util.Hashtable;
import java.util.Map;

public class SharedConfig {
    /**
     * Hashtable synchronizes each call and rejects null keys and null values. So SetConfig with a
     * null key or a null String value throws NullPointerException before anything is written.
     */
    public static Hashtable<String, Object> cacheConfig = new Hashtable<String, Object>();

    /**
     * Copies each entry, whatever its stored type, into the cache. Cached values with the same key
     * are overwritten, and cached keys absent from the file are kept.
     */
    public static void GetAllConfig(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode("xavHmMSJZGTEi2NvbmZpZ2RkxIthx5zEiQ=="), 0);
        Map<String, ?> allentries = prefs.getAll();
        for (Map.Entry<String, ?> entry : allentries.entrySet()) {
            String key = entry.getKey();
            Object ent = entry.getValue();
            cacheConfig.put(key, ent);
        }
    }

    public static void SetConfig(Context context, String key, String value) {
        cacheConfig.put(key, value);
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode("xavHlsSNZGTEi2NvbmZpZ2RkxIvun4jHmMSN"), 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String GetConfig(Context context, String key) {
        return SharedConfig.GetConfig(context, key, "");
    }

    public static String GetConfig(Context context, String key,
                                   String defaultValue) {
        // The null check keeps containsKey from throwing on a null key.
        if (key != null && cacheConfig.containsKey(key)) {
            // This throws ClassCastException if the key holds a non-String, such as a long stored
            // by the other SetConfig.
            String state = (String) cacheConfig.get(key);
            return state;
        }
        return defaultValue;
    }

    public static void SetConfig(Context context, String key, long value) {
        cacheConfig.put(key, value);
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode("Y2LEi2RkxItjb25maWdkZMSLxavDusSL"), 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static long GetConfig(Context context, String key, long defaultValue) {
        if (key != null && cacheConfig.containsKey(key)) {
            // Unboxes a Long; a String or other type stored under the key makes this throw
            // ClassCastException.
            long state = (long) cacheConfig.get(key);
            return state;
        }
        return defaultValue;
    }

    /**
     * Removes key from the in-memory cache and from the preferences file.
     */
    public static void ClearConfig(Context context, String key) {
        cacheConfig.remove(key);
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode("x5xixIdkZMSLY29uZmlnZGTEi8eWx5rEhw=="), 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }
}
