/*
 * Sets up process-wide services and keeps shared static state. Multidex is installed in
 * attachBaseContext, which runs before onCreate, so secondary dex classes can load. onCreate
 * initialises config, the downloader and, when a key is set, the analytics pre-init. It then
 * stores the instance, main thread id, handler and screen density read by the static getters.
 */
package app.browser;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Process;

import androidx.multidex.MultiDex;

import app.ads.ui.AppUtils;

import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.commonsdk.UMConfigure;

public class MainApplication extends Application {
    public static float screenDensity;
    public static boolean isFirstLaunch = true;
    public static int videoRequestCode = 33231;
    public static int networkRequestCode = 33221;
    public static int fileRequestCode = 332341;
    public static boolean isReady;
    public static boolean isFullVideoPlaying;
    private static MainApplication instance;
    private static int mainThreadId;
    private static Handler mainHandler;

    public static Handler getHandler() {
        return mainHandler;
    }

    public static Context getContext() {
        return getInstance();
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    /**
     * Throws IllegalStateException until onCreate has stored the instance, so getContext fails the
     * same way before then.
     */
    public static MainApplication getInstance() {
        if (instance == null) {
            throw new IllegalStateException();
        }
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 初始化常量
        AppConfig.init();

        FileDownloader.init(getApplicationContext());


        if (!AppConfig.replaceflag_UMENG_APPKEY.equals("")) {
            UMConfigure.preInit(this, AppConfig.replaceflag_UMENG_APPKEY, getString(R.string.umeng_channel));
        }

        instance = this;
        mainThreadId = Process.myTid();
        // A Handler built without arguments binds to the calling thread's looper. onCreate runs on
        // the main thread, so this handler posts there.
        mainHandler = new Handler();
        screenDensity = getResources().getDisplayMetrics().density;
        AppUtils.initApp(this);
    }
}
