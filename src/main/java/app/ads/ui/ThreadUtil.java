package app.ads.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Process;

import app.browser.MainApplication;

/**
 * The main thread's handler (the application's), work handed to the main thread, and the status
 * bar's colour.
 */
public class ThreadUtil {

    public static Handler getHandler() {
        return MainApplication.getHandler();
    }

    public static void runInMainThread(Runnable task) {
        // On the main thread the task runs inline, before this returns; otherwise it is queued.
        if (Process.myTid() == MainApplication.getMainThreadId()) {
            task.run();
        } else {
            getHandler().post(task);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // The helper's flag is fixed at false here; callers choose only the colour.
        StatusBarUtils.setAndroidNativeLightStatusBar(activity, false, color);
    }
}
