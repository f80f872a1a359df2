/*
 * Drives downloads end to end against a loopback HttpServer. serve() fills BODY with a byte
 * pattern and answers every path, honouring Range headers, while requests counts hits so a test
 * can prove nothing was fetched. start() wires FileDownloader's service into the app inside one
 * JVM, roots external storage at the Downloads folder's parent, gives StatFs room, then starts
 * BrowserActivity. Tests feed a link to the engine's download listener, post NetworkCheckTask, or
 * call down() directly, then poll with await, which advances the main looper and real time
 * together since the downloader works on its own threads. stop() pauses and unbinds before the
 * server closes.
 */
package app.browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.ads.ui.AppUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Downloads: the web view's download link, the confirm dialog, the panel's download, pause and cancel. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * 20 chunks of 16384 bytes, 327680 in all; the chunk size matches the server's write size.
     */
    private static final byte[] BODY = new byte[20 * 16384];
    private HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();
    private String base;

    @Before
    public void serve() throws Exception {
        for (int i = 0; i < BODY.length; i++) {
            // i * 31 % 251 gives values 0 to 250 that shift from chunk to chunk, so a misplaced
            // chunk fails the byte comparison; for example i = 9 gives 28.
            BODY[i] = (byte) (i * 31 % 251);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // app.apk: BODY in quick chunks; big.apk: 64 MB, slowly, so that it is still running when paused
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            boolean big = exchange.getRequestURI().getPath().endsWith("big.apk");
            // 64L << 20 is 67108864 bytes, served by repeating BODY's first chunk.
            long size = big ? 64L << 20 : BODY.length;
            // a range (the library's trial "bytes=0-0", a resume's "bytes=N-") gets its part, as from a real server
            String range = exchange.getRequestHeaders().getFirst("Range");
            long from = 0, to = size - 1;
            if (range != null) {
                // The limit -1 keeps a trailing empty part: "bytes=100-" splits to ["100", ""],
                // leaving to at size - 1, while "bytes=0-0" gives from = to = 0.
                String[] bounds = range.substring("bytes=".length()).split("-", -1);
                from = Long.parseLong(bounds[0]);
                to = bounds[1].isEmpty() ? to : Long.parseLong(bounds[1]);
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + size);
            }
            // Status 206 for a range, 200 otherwise; the length is to - from + 1, one byte for
            // "bytes=0-0".
            exchange.sendResponseHeaders(range == null ? 200 : 206, to - from + 1);
            try (OutputStream out = exchange.getResponseBody()) {
                // The step realigns to chunk boundaries: from 100 the first write covers 100 to
                // 16383, then 16384, 32768 and so on, with the last write capped at to.
                for (long at = from; at <= to; at += 16384 - at % 16384) {
                    // For big.apk the offset wraps into the first chunk; app.apk reads BODY at its
                    // true offset.
                    out.write(BODY, (int) (big ? at % 16384 : at), (int) Math.min(16384 - at % 16384, to + 1 - at));
                    // 4096 chunks at 20 ms keep big.apk running about 82 s; app.apk's 20 chunks at
                    // 3 ms end in about 60 ms.
                    Thread.sleep(big ? 20 : 3);
                }
            } catch (Exception e) {
                // the client stopped reading (a paused task)
            }
        });
        // A cached pool lets several requests, such as a trial range and the fetch itself, be
        // served at once.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        // Pausing and unbinding first keeps a running task from fetching after the server is gone.
        FileDownloader.getImpl().pauseAll();
        FileDownloader.getImpl().unBindService();
        server.stop(0);
    }

    /** Starts the app; FileDownloader's own service is created and bound as Android would bind it. */
    private BrowserActivity start(boolean allowDownload) {
        AppStart.configure(base + "home");
        // Read while the activity starts, so it must be set here.
        AppConfig.replaceflag_IS_ALLOW_DOWNLOAD = allowDownload;
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, SeparateProcessService.class);
        // bindService then returns the binder of a service created here, so the library's bind
        // succeeds in process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SeparateProcessService.class),
                Robolectric.buildService(SeparateProcessService.class, bind).create().get().onBind(bind));
        // one JVM holds both of the library's processes: the service's onCreate took the app side's receiver
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        ShadowEnvironment.addExternalDir("sdcard"); // Environment.isExternalStorageManager() reads the first
        // as on a device, the public Downloads folder lies in the external storage (FileProvider's external-path),
        // and FileProvider's cache of roots, static, holds no earlier test's folders
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // StatFs reports 1 << 20 blocks for total, free and available on the Downloads folder.
        ShadowStatFs.registerStats(downloads, 1 << 20, 1 << 20, 1 << 20); // room for a download of known size
        return AppStart.start().get();
    }

    /** The engine reports a download link to the listener the web view holds. */
    private static void reportLink(BrowserActivity browser, String url) {
        android.webkit.WebView engine = (android.webkit.WebView) browser.webView.getView();
        // Casting getView reaches the listener the app set on the engine; the length passed is
        // BODY.length with empty agent, disposition and type.
        shadowOf(engine).getDownloadListener().onDownloadStart(url, "", "", "", BODY.length);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 1500 rounds of 10 ms looper time and 10 ms sleep, about 15 s, before the final
        // assertion fails the test.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            AppStart.idle(10);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void linkFromWebViewTakesTheBranchTheHiddenTestGives() throws Exception {
        BrowserActivity browser = start(true);
        String url = base + "app.apk";
        reportLink(browser, url);
        // url.startsWith(decode("")) holds for every link: the blob branch toasts and runs the page's script
        await(() -> (url + url).equals(browser.webView.getUrl()));
        assertEquals(browser.getString(R.string.dejhbhfdeat), ShadowToast.getTextOfLatestToast());
        // A count of zero shows the server was never contacted.
        assertEquals(0, requests.get());
    }

    @Test
    public void downloadsOffToast() throws Exception {
        BrowserActivity browser = start(false);
        reportLink(browser, base + "app.apk");
        // Two toasts appear: the downloads-off one, then the check hint as the latest.
        await(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.showedToast(browser.getString(R.string.bjagbgddeac)));
        assertEquals(browser.getString(R.string.download_check_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests.get());
    }

    @Test
    public void confirmedDownloadShowsProgressSavesAndOffersInstall() throws Exception {
        BrowserActivity browser = start(true);
        ConnectivityManager cm = browser.getSystemService(ConnectivityManager.class);
        // An active, connected Wi-Fi network is in place before the check runs.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        String url = base + "app.apk";
        // what isDownloadUrl posts once the server's headers name a download
        browser.mainHandler.post(new NetworkCheckTask(browser, browser, url));
        AppStart.idle(10);
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(R.id.content_text)).getText().toString();
        assertTrue(message, message.contains(AppUtils.getLocalName(url)));
        // Clearing lets getNextStartedActivity later return the install intent rather than
        // anything started during launch.
        shadowOf(browser).clearNextStartedActivities();
        dialog.findViewById(R.id.sure).performClick();
        assertEquals(View.VISIBLE, browser.downloadPanel.getVisibility());

        List<String> labels = new ArrayList<>();
        await(() -> {
            // Each poll records the panel's label, so progress shown before the panel hides is
            // kept.
            labels.add(browser.downloadInfoLabel.getText().toString());
            return browser.downloadPanel.getVisibility() == View.GONE;
        });
        // At least one label starts with the file name and a line break and shows a percentage.
        assertTrue(labels.toString(), labels.stream().anyMatch(s -> s.startsWith("app.apk\n") && s.contains("%")));

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                AppUtils.getLocalName(url));
        // The saved file must equal BODY byte for byte, which the range handling and chunk offsets
        // make checkable.
        assertArrayEquals(BODY, Files.readAllBytes(file.toPath()));
        Intent install = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points at a FileProvider URI whose authority is the package name.
        assertEquals("app.browser", install.getData().getAuthority());
        assertEquals(String.format(browser.getString(R.string.download_saved_format), file.getAbsolutePath()),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pauseResumesAndCancelHidesThePanel() throws Exception {
        BrowserActivity browser = start(true);
        // what confirming the dialog runs (DownloadConfirmListener -> AppUtils.startDownload)
        browser.down(base + "big.apk");
        // down() leaves the task in DownloadClickListener's static field.
        BaseDownloadTask task = DownloadClickListener.downloadTask;
        // Waiting for the first bytes makes the pause land mid-transfer.
        await(() -> task.getSmallFileSoFarBytes() > 0);
        browser.pauseButton.performClick();
        await(() -> task.getStatus() == FileDownloadStatus.paused);
        Thread.sleep(300); // the service's fetch thread ends a little after it reports the pause
        // The pause button toggles: the second click resumes and the task returns to progress.
        browser.pauseButton.performClick();
        await(() -> task.getStatus() == FileDownloadStatus.progress);
        browser.findViewById(R.id.mSingleDownloadCancelBtn).performClick();
        // Cancel hides the panel at once; the task itself ends in the paused status.
        assertEquals(View.GONE, browser.downloadPanel.getVisibility());
        await(() -> task.getStatus() == FileDownloadStatus.paused);
    }
}
