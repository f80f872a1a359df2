/*
 * Runs the browser screen's features under Robolectric, each test starting from the app's launch.
 * A test sets AppConfig flags through AppStart.configure and the flag fields, then calls
 * start(welcome), which runs the activity's setup and its first 50 ms of posted work. It then
 * drives views, the web view's clients or the activity's methods directly, and checks visibility,
 * window flags, toasts, dialogs and the URL the web view holds. The main looper's clock moves only
 * through AppStart.idle, so timed steps such as the welcome countdown are advanced explicitly.
 * home() builds the exact URL the activity is expected to load.
 */
package app.browser;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static android.view.WindowManager.LayoutParams.FLAG_SECURE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import app.ads.ui.PermissionHelper;
import app.ads.ui.RegistrationGate;
import app.ads.ui.SharedConfig;

import com.sun.net.httpserver.HttpServer;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** The browser screen's features, each run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class BrowserScreenTest {

    private static final String HOME = "http://127.0.0.1/home";

    /** Starts the app with the configured home URL; welcome on, or off for the page at once. */
    private static BrowserActivity start(boolean welcome) {
        // The flag must be set before AppStart.start because the activity reads it while starting;
        // with true the page stays unloaded until the countdown ends.
        AppConfig.replaceflag_IS_SHOW_WELCOME = welcome;
        return AppStart.start().get();
    }

    private static String home(BrowserActivity a) {
        return HOME + "?" + RegistrationGate.getUniqueId(a);
    }

    /**
     * Throws NullPointerException if the id is not in the activity's current layout.
     */
    private static int vis(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void welcomeCountsDownThenLoadsHomePage() {
        AppStart.configure(HOME);
        BrowserActivity a = start(true);
        // At setup plus 50 ms the welcome panel is up and the web view has loaded nothing.
        assertEquals(View.VISIBLE, vis(a, R.id.divWelcome));
        assertNull(a.webView.getUrl());
        // 3100 ms of looper time carries the countdown past its end, so its last posted step hides
        // the panel and loads home.
        AppStart.idle(3100);
        assertEquals(View.GONE, vis(a, R.id.divWelcome));
        assertEquals(View.VISIBLE, vis(a, R.id.divWebsite));
        assertEquals(home(a), a.webView.getUrl());
    }

    @Test
    public void withoutWelcomeLoadsAtOnceWithStartUpSettings() {
        AppStart.configure(HOME);
        // With capture disallowed, the window is expected to carry FLAG_SECURE.
        AppConfig.replaceflag_IS_ALLOW_CAPTURE = false;
        BrowserActivity a = start(false);
        assertEquals(home(a), a.webView.getUrl());
        assertEquals(View.GONE, vis(a, R.id.divWelcome));
        assertTrue((a.getWindow().getAttributes().flags & FLAG_SECURE) != 0);
        // The status bar colour is parsed from the "#3367D6" string that configure set.
        assertEquals(Color.parseColor("#3367D6"), a.getWindow().getStatusBarColor());
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
    }

    @Test
    public void agreementLinksDisagreeAndAgree() {
        AppStart.configure(HOME);
        AppConfig.replaceflag_IS_SHOW_REGLAWS = true;
        // Clearing the stored config removes any earlier agreement, so the agreement panel is
        // shown.
        SharedConfig.cacheConfig.clear();
        BrowserActivity a = start(true);
        // The agreement pages open in this platform WebView, separate from the browser's webView.
        android.webkit.WebView page = a.findViewById(R.id.fbfjeiicear);
        a.findViewById(R.id.linkLaws).performClick();
        assertEquals(View.VISIBLE, vis(a, R.id.frmWebsite));
        assertEquals(a.getString(R.string.laws_url), page.getUrl());
        a.findViewById(R.id.btnCloseWeb).performClick();
        assertEquals(View.GONE, vis(a, R.id.frmWebsite));
        a.findViewById(R.id.linkPrivate).performClick();
        assertEquals(View.VISIBLE, vis(a, R.id.frmWebsite));
        assertEquals(a.getString(R.string.private_url), page.getUrl());

        // Disagreeing only toasts; the browser page stays unloaded.
        a.findViewById(R.id.tv_disagree).performClick();
        assertEquals(a.getString(R.string.toast_hint), ShadowToast.getTextOfLatestToast());
        assertNull(a.webView.getUrl());
        // the hidden keys are "": the stored agreement reads as given, so the law panel stays hidden
        a.findViewById(R.id.tv_agree).performClick();
        assertEquals(View.GONE, vis(a, R.id.iv_Law));
        assertTrue(SharedConfig.cacheConfig.containsKey(""));
        assertEquals(View.GONE, vis(a, R.id.divWelcome));
        // Agreeing also dismisses the welcome and loads home without waiting for the countdown.
        assertEquals(home(a), a.webView.getUrl());
    }

    @Test
    public void typedAddressIsLoaded() {
        AppStart.configure(HOME);
        AppConfig.replaceflag_IS_SHOW_TOP_SEARCHBAR = true;
        BrowserActivity a = start(false);
        assertEquals(View.VISIBLE, vis(a, R.id.topSearchBar));
        EditText bar = a.findViewById(R.id.search_text);
        bar.setText("127.0.0.1/x.html");
        bar.clearFocus();
        bar.requestFocus();
        assertEquals(0, bar.getSelectionStart());
        assertEquals(16, bar.getSelectionEnd());
        // Enter on the bar is what loads the typed address.
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // the hidden prefixes are "": formatUrl keeps the address as typed
        assertEquals("127.0.0.1/x.html", a.webView.getUrl());
    }

    @Test
    public void linksAndToolbarMoveThroughHistory() {
        AppStart.configure(HOME);
        AppConfig.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR = true;
        BrowserActivity a = start(false);
        WebView web = a.webView;
        String next = "http://127.0.0.1/next";
        // The client returns true, handling the link itself by loading it in the same web view.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, next));
        assertEquals(next, web.getUrl());
        // The SDK WebView wraps a platform WebView; that view's shadow holds the history that
        // canGoBack and canGoForward read.
        ShadowWebView sys = shadowOf((android.webkit.WebView) web.getView());
        // With home then next pushed, the current entry is the last one: back is possible, forward
        // is not.
        sys.pushEntryToHistory(home(a));
        sys.pushEntryToHistory(next);
        // onPageFinished is where the toolbar buttons are brought up to date with the history.
        web.getWebViewClient().onPageFinished(web, next);
        ImageButton back = a.findViewById(R.id.btnBack1);
        ImageButton forward = a.findViewById(R.id.btnForward1);
        // Alpha 255 marks the usable button and 120 the unusable one.
        assertEquals(255, back.getImageAlpha());
        assertEquals(120, forward.getImageAlpha());

        back.performClick();
        assertEquals(home(a), web.getUrl());
        // The shadow's counters show the toolbar called goBack and goForward rather than loading
        // the URLs itself.
        assertEquals(1, sys.getGoBackInvocations());
        forward.performClick();
        assertEquals(next, web.getUrl());
        assertEquals(1, sys.getGoForwardInvocations());
        a.findViewById(R.id.btnHome1).performClick();
        assertEquals(home(a), web.getUrl());
        // The more button reloads the current page, counted once.
        a.findViewById(R.id.btnMore).performClick();
        assertEquals(1, sys.getReloadInvocations());
    }

    @Test
    public void backShowsToastThenSecondBackCloses() {
        AppStart.configure(HOME);
        BrowserActivity a = start(false);
        AppStart.idle(2100); // the last Back (the class's load) is over 2 s ago
        // The first Back only toasts and leaves the activity running.
        a.onBackPressed();
        assertEquals(a.getString(R.string.ffcadbgbeei), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // A second Back within two seconds finishes the activity and calls System.exit, which
        // AppStart.exits traps so the test JVM goes on.
        assertTrue(AppStart.exits(a::onBackPressed));
        assertTrue(a.isFinishing());
    }

    @Test
    public void exitDialogStaysOrCloses() {
        AppStart.configure(HOME);
        AppConfig.replaceflag_IS_SHOW_EXITDIALOG = true;
        BrowserActivity a = start(false);
        // With the exit dialog flag on, the exit button shows the dialog instead of closing.
        a.findViewById(R.id.btnExit1).performClick();
        Dialog stay = ShadowDialog.getLatestDialog();
        // In this dialog the sure button keeps the app running and only dismisses.
        stay.findViewById(R.id.sure).performClick();
        assertFalse(stay.isShowing());
        assertFalse(a.isFinishing());
        // Back also opens the exit dialog; its cancel button finishes the activity.
        a.onBackPressed();
        Dialog leave = ShadowDialog.getLatestDialog();
        leave.findViewById(R.id.cancel).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void chosenFileReachesThePageAndCancelGivesNull() {
        AppStart.configure(HOME);
        BrowserActivity a = start(false);
        WebChromeClient client = a.webView.getWebChromeClient();
        List<Uri[]> got = new ArrayList<>();
        // The callback is got::add; the client returns true and starts a chooser for a result.
        assertTrue(client.onShowFileChooser(a.webView, got::add, null));
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        Uri file = Uri.parse("content://app.browser/pick.png");
        // receiveResult routes the result through onActivityResult, which hands the page an array
        // with the single data URI.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, got.get(0));

        client.onShowFileChooser(a.webView, got::add, null);
        // Cancelling the chooser's dialog must still answer the pending callback, here with null
        // after a short idle for the posted handling.
        a.openImageChooserActivity();
        ShadowDialog.getLatestDialog().cancel();
        AppStart.idle(10);
        assertEquals(2, got.size());
        assertNull(got.get(1));
    }

    @Test
    public void imageIsSavedInPictures() throws Exception {
        AppStart.configure(HOME);
        BrowserActivity a = start(false);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 3 by 2 PNG is encoded by ImageIO and served from a real loopback server on a free port
        // (port 0).
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(200, png.size());
            ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        server.start();
        try {
            PermissionHelper.saveBitmap(a, "http://127.0.0.1:" + server.getAddress().getPort() + "/i.png", 0);
            // Polls up to 400 times at 25 ms, about 10 s, idling the main looper each time so the
            // toast posted when saving ends can run.
            for (int i = 0; i < 400 && ShadowToast.getLatestToast() == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Stopping in finally frees the port even when saving throws.
            server.stop(0);
        }
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one file in Pictures, a PNG whose decoded width is 3, shows the served image was
        // written intact.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        assertEquals(3, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        assertEquals(a.getString(R.string.download_saved_format, saved[0].getPath()), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullScreenVideoEntersAndLeaves() {
        AppStart.configure(HOME);
        AppConfig.replaceflag_IS_SHOW_TOP_SEARCHBAR = true;
        AppConfig.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR = true;
        BrowserActivity a = start(false);
        WebChromeClient client = a.webView.getWebChromeClient();
        // Any view passed to onShowCustomView enters full screen; the callback may be null here.
        client.onShowCustomView(new View(a), null);
        assertFullScreen(a, true);
        client.onHideCustomView();
        assertFullScreen(a, false);
        client.onShowCustomView(new View(a), null);
        // Back while in full screen leaves full screen, checked by the same assertions.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFullScreen(a, false);
    }

    /**
     * Full screen means the static playing flag set, both bars and the progress bar GONE,
     * FLAG_FULLSCREEN on and landscape; otherwise the reverse with portrait.
     */
    private static void assertFullScreen(BrowserActivity a, boolean full) {
        int bars = full ? View.GONE : View.VISIBLE;
        assertEquals(full, MainApplication.isFullVideoPlaying);
        assertEquals(bars, vis(a, R.id.topSearchBar));
        assertEquals(bars, vis(a, R.id.bottomNavigateBar));
        assertEquals(bars, vis(a, R.id.progressBar1));
        assertEquals(full, (a.getWindow().getAttributes().flags & FLAG_FULLSCREEN) != 0);
        assertEquals(full ? SCREEN_ORIENTATION_LANDSCAPE : SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
    }

    @Test
    public void pullReloadsHomePage() {
        AppStart.configure(HOME);
        // With pull-to-refresh on, the browser is webview2 inside the pull frame and webview1 is
        // hidden.
        AppConfig.replaceflag_IS_WEB_DOWNPULL = true;
        BrowserActivity a = start(false);
        PtrClassicFrameLayout frame = a.findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        assertSame(a.findViewById(R.id.webview2), a.webView);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(View.GONE, vis(a, R.id.webview1));
        a.webView.loadUrl("http://127.0.0.1/other");
        // With no close duration the header closes as soon as the refresh ends.
        frame.setDurationToCloseHeader(0); // Robolectric's clock stands still while the frame animates
        frame.autoRefresh(true, 0);
        assertTrue(frame.isRefreshing());
        // A pull loads home, not the current page, and does so at once while the frame still
        // reports refreshing.
        assertEquals(home(a), a.webView.getUrl());
        // 1600 ms of looper time lets the refresh complete.
        AppStart.idle(1600);
        assertFalse(frame.isRefreshing());
    }

    @Test
    public void pullBeforeAnyPageLoadsHomePage() {
        AppStart.configure(HOME);
        AppConfig.replaceflag_IS_WEB_DOWNPULL = true;
        BrowserActivity a = start(true);
        // During the welcome countdown nothing is loaded, yet a pull still loads home.
        assertNull(a.webView.getUrl());
        PtrClassicFrameLayout frame = a.findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        frame.autoRefresh(true, 0);
        assertEquals(home(a), a.webView.getUrl());
    }

    @Test
    public void commonMessageShowsInTheActivityWindow() {
        AppStart.configure(HOME);
        BrowserActivity a = start(false);
        MessageDialog.showCommonMessage(a, "Could not open the page");
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Could not open the page", shadowOf(dialog).getMessage().toString());
        // The message dialog opens as an ordinary application window of the activity, not as an
        // overlay type.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION, dialog.getWindow().getAttributes().type);
    }

    @Test
    public void progressAndTitleReachTheBars() {
        AppStart.configure(HOME);
        BrowserActivity a = start(false);
        WebChromeClient client = a.webView.getWebChromeClient();
        ProgressBar progress = a.findViewById(R.id.progressBar1);
        // Progress below 100 shows the bar with that value; 100 hides it.
        client.onProgressChanged(a.webView, 40);
        assertEquals(40, progress.getProgress());
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onProgressChanged(a.webView, 100);
        assertEquals(View.GONE, progress.getVisibility());
        client.onReceivedTitle(a.webView, "Page title");
        // The received title replaces the text in the search bar.
        assertEquals("Page title", a.searchText.getText().toString());
    }
}
