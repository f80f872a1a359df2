package app.browser;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.security.Permission;
import java.time.Duration;

/**
 * Test support: the builder's values for a run, the app's start, the main looper's clock, and a
 * trap for System.exit so that a test can see the app end without the test JVM ending.
 */
public final class AppStart {

    private AppStart() {
    }

    /** The values that every start needs (AppConfig.init() blanks them, being hidden strings). */
    public static void configure(String homeUrl) {
        AppConfig.replaceflag_mHomeUrl = homeUrl;
        // BrowserScreenTest compares the window's status bar colour against this same "#3367D6",
        // so the two values must change together.
        AppConfig.replaceflag_STATUSBARCOLOR = "#3367D6";
        AppConfig.replaceflag_search_engine_baidu = "http://127.0.0.1/search?q=";
    }

    /** Starts BrowserActivity as the launcher would, and runs what its start posts. */
    public static ActivityController<BrowserActivity> start() {
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class).setup();
        // Runs whatever the start posts with a delay of up to 50 ms. Longer delays, such as the
        // welcome count-down, stay queued until a test idles further.
        idle(50);
        return controller;
    }

    public static void idle(long millis) {
        // The paused main looper runs nothing in real time. This moves its clock forward and runs
        // every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Thrown in place of System.exit while a test runs under {@link #exits(Runnable)}. */
    public static final class ExitCalled extends SecurityException {
    }

    /**
     * Static, because the anonymous SecurityManager sets it. Each call to exits clears it first.
     */
    private static boolean exitCalled;

    /** Runs the action and tells whether it called System.exit (even where the code catches it). */
    @SuppressWarnings("removal")
    public static boolean exits(Runnable action) {
        exitCalled = false;
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                // The flag is set before the throw. If the action's own code catches the
                // SecurityException, the call is still recorded.
                exitCalled = true;
                throw new ExitCalled();
            }

            // Every other check passes, so installing this manager blocks only exit.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }
        });
        try {
            action.run();
        } catch (ExitCalled e) {
            // the app ended here
        } finally {
            // The previous manager is restored even when the action throws something else, so
            // later tests run as before.
            System.setSecurityManager(previous);
        }
        return exitCalled;
    }
}
