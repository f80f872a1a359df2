/*
 * Robolectric tests for the start-up dialogs, each switched on through AppConfig before
 * AppStart.start: the tips dialog, the version check and the registration gate. AppStart.exits
 * reports whether the given actions end the app, which is how the tests tell which buttons end it.
 * The version check runs against a local HttpServer on a free port. The registration test reaches
 * the gate's text fields through the fields helper.
 */
package app.ads.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.browser.AppConfig;
import app.browser.AppStart;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The three start-up dialogs of BrowserActivity, each switched on and run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class StartupDialogsTest {

    /**
     * The notice link that the tips dialog must open; it is checked against the started intent's
     * data.
     */
    private static final String HREF = "http://127.0.0.1/notice.html";

    /**
     * Sets the tips flags before the start and registers one activity that answers http view
     * intents, so the app's browser intent finds a target and is recorded as started.
     */
    private Activity startWithTips(boolean cancelable) {
        AppStart.configure("http://127.0.0.1/home.html");
        AppConfig.replaceflag_IS_SHOW_TIPSDIALOG = true;
        AppConfig.replaceflag_TIPS_DIALOG_INFO = "Service notice";
        AppConfig.replaceflag_TIPS_DIALOG_URL = HREF;
        AppConfig.replaceflag_IS_CAN_CANCEL_TIPSDIALOG = cancelable;
        // a browser on the device, answering the intents openBrowser builds
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        // The activity must exist in the package manager before an intent filter can be attached
        // to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter("");
        filter.addCategory("");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
        return AppStart.start().get();
    }

    @Test
    public void tipsDialogConfirmOpensBrowserAndCancelEndsAppWhereNotCancelable() {
        Activity activity = startWithTips(false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog's message is the configured tips text.
        assertEquals("Service notice", shadowOf(dialog).getMessage().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(10);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        // The view intent may be wrapped in a chooser; unwrapping it lets the data check hold
        // either way.
        if (Intent.ACTION_CHOOSER.equals(started.getAction()))
            started = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(HREF, started.getDataString());

        // A second start shows the dialog again, and because cancel is not allowed, its negative
        // button ends the app.
        AppStart.start();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(AppStart.exits(() -> {
            second.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            AppStart.idle(10);
        }));
    }

    @Test
    public void tipsDialogCancelClosesWhereCancelable() {
        startWithTips(true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Where cancel is allowed, the negative button only closes the dialog and the app keeps
        // running.
        assertFalse(AppStart.exits(() -> {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            AppStart.idle(10);
        }));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void versionCheckFetchesServedDocumentAndEndsWithoutDialog() throws Exception {
        CountDownLatch fetched = new CountDownLatch(1);
        // Port 0 binds a free port, which is read back below to build the check URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><update><version>99</version>"
                + "<force>false</force><memo>new</memo><url>http://127.0.0.1/app.apk</url></update>")
                .getBytes(StandardCharsets.UTF_8);
        server.createContext("/update.xml", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            // Counted down after the body is written, so the await below proves the app fetched
            // the document.
            fetched.countDown();
        });
        server.start();
        try {
            AppStart.configure("http://127.0.0.1/home.html");
            AppConfig.replaceflag_IS_SHOW_CHECKVERSION = true;
            // Makes the check run on this start.
            AppConfig.replaceflag_CHECKVERSION_EVERYTIME = true;
            AppConfig.replaceflag_CHECKVERSION_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/update.xml";
            AppStart.start();
            assertTrue(fetched.await(10, TimeUnit.SECONDS));
            // the hidden tag name ("") finds no element: the check ends in its catch, never in Looper.loop()
            long end = System.currentTimeMillis() + 10000;
            // Polls for up to ten seconds for the check to finish, since it runs on another
            // thread.
            while (checkRunning() && System.currentTimeMillis() < end)
                Thread.sleep(20);
            assertFalse(checkRunning());
            AppStart.idle(10);
            // No alert dialog was created by the check.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Searches every live thread's stack for a frame of UpdateCheckTask, which shows whether the
     * check is still running.
     */
    private static boolean checkRunning() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
            for (StackTraceElement frame : stack)
                if (frame.getClassName().equals(UpdateCheckTask.class.getName()))
                    return true;
        return false;
    }

    /**
     * Collects EditTexts depth first in layout order, so index 0 is the first field and index 1
     * the second.
     */
    private static List<EditText> fields(View view, List<EditText> found) {
        if (view instanceof EditText)
            found.add((EditText) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                fields(((ViewGroup) view).getChildAt(i), found);
        return found;
    }

    @Test
    public void registrationGateRefusesWrongAndEmptyCodesAndCancelEndsApp() {
        AppStart.configure("http://127.0.0.1/home.html");
        AppConfig.replaceflag_IS_SHOW_REGMACHINE = true;
        AppConfig.replaceflag_REGMACHINE_TIPS = "Registration needed";
        AppConfig.replaceflag_REGMACHINE_SECRET = "s3cret";
        Activity activity = AppStart.start().get();
        AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
        List<EditText> fields = fields(shadowOf(gate).getView(), new ArrayList<>());
        // The first field shows the device id as RegistrationGate.getUniqueId computes it.
        assertEquals(RegistrationGate.getUniqueId(activity), fields.get(0).getText().toString());

        // Clicking the id field copies the id to the clipboard.
        fields.get(0).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals(RegistrationGate.getUniqueId(activity), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A full back press, down then up, must not close the gate.
        gate.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        gate.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppStart.idle(10);
        assertTrue(gate.isShowing());

        // A snapshot of the stored config; a refused code must leave it unchanged.
        Map<String, Object> stored = new HashMap<>(SharedConfig.cacheConfig);
        // A wrong code and an empty one are both refused: each shows one toast, and the gate is
        // rebuilt as a new dialog that still has its two fields.
        for (String code : new String[] {"012345e6", ""}) {
            ShadowToast.reset();
            fields(shadowOf(gate).getView(), new ArrayList<>()).get(1).setText(code);
            gate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppStart.idle(10);
            assertEquals(1, ShadowToast.shownToastCount());
            AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
            assertNotSame(gate, again);
            assertTrue(again.isShowing());
            assertEquals(2, fields(shadowOf(again).getView(), new ArrayList<>()).size());
            // The next round works on the rebuilt dialog.
            gate = again;
        }
        assertEquals(stored, new HashMap<>(SharedConfig.cacheConfig));

        // Cancelling the gate does not end the app at once. It opens a further notice dialog, and
        // that dialog's negative button ends the app.
        gate.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppStart.idle(10);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(gate, notice);
        assertTrue(AppStart.exits(() -> {
            notice.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            AppStart.idle(10);
        }));
    }
}
