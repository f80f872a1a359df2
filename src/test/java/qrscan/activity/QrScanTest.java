/*
 * Opens the QR scanner the way a user does, by clicking the browser's QR icon and starting the
 * intent it fires, then reports the surface as created by hand so that the camera opens and
 * previews. NV21 frames built here are fed through the camera's preview callback; the decode
 * thread answers on the main looper, so idleUntil alternates running that looper with sleeping
 * until the scanner finishes. Other tests cover the flash toggle, the back button and two gallery
 * picks that end in a toast. After each test the scanner is paused if its camera is still open.
 */
package qrscan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.browser.AppStart;
import app.browser.BrowserActivity;
import app.browser.R;

import com.app.browser.qrscan.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** The QR scanner opened from the browser's QR icon, with Robolectric's camera as the device's. */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

    /**
     * The expected address is formatUrl of this text, so the check does not depend on how the
     * browser formats it.
     */
    private static final String TEXT = "http://127.0.0.1/qr";

    private BrowserActivity browser;
    private ActivityController<QrScanActivity> controller;
    private QrScanActivity scanner;
    private ShadowCamera camera;

    @Before
    public void openScanner() {
        // the beep's data source: Robolectric's player plays nothing, it only needs the media's length
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        AppStart.configure("http://127.0.0.1/home");
        browser = AppStart.start().get();
        browser.findViewById(R.id.QR_code_icon).performClick();
        // Under Robolectric the click only records the intent, so the scanner is built from that
        // same intent and gets whatever extras the browser put in it.
        Intent intent = shadowOf(browser).getNextStartedActivity();
        assertEquals(QrScanActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume before the surface exists.
        controller = Robolectric.buildActivity(QrScanActivity.class, intent).setup();
        scanner = controller.get();
        SurfaceView surfaceView = scanner.findViewById(R.id.scanner_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surfaceView).getFakeSurfaceHolder();
        // The fake surface holder never creates a surface by itself, so each registered callback
        // is told here; this is what makes the camera open and preview.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        camera = shadowOf(CameraManager.getCamera());
        assertTrue(camera.isPreviewing());
    }

    @After
    public void closeScanner() {
        // Skips the pause when the camera is already gone, as after a test that paused the scanner
        // itself.
        if (CameraManager.getCamera() != null) {
            controller.pause();
        }
    }

    @Test
    public void frameWithQrCodeOpensItsTextInTheBrowser() throws Exception {
        camera.invokePreviewCallback(frame(TEXT));
        // Finishing is the sign that a code was found and its text handed back to the browser.
        assertTrue(idleUntil(scanner::isFinishing));
        WebView webView = browser.findViewById(R.id.webview1);
        assertEquals(browser.formatUrl(TEXT), webView.getUrl());
    }

    @Test
    public void frameWithoutCodeIsNotTakenAndLeavingClosesTheCamera() throws Exception {
        WebView webView = browser.findViewById(R.id.webview1);
        String before = webView.getUrl();
        // A blank frame never finishes the scanner, so idleUntil cannot be used; the loop below
        // waits at most 500 times 10 ms for a message to arrive instead.
        camera.invokePreviewCallback(frame(null));
        // wait for the decode thread's answer on the main looper
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        // Runs the decode thread's answer so that the asserts see its outcome.
        AppStart.idle(10);
        assertFalse(scanner.isFinishing());
        assertEquals(before, webView.getUrl());

        // Pausing must both stop the preview and release the camera.
        controller.pause();
        assertFalse(camera.isPreviewing());
        assertTrue(camera.isReleased());
    }

    @Test
    public void flashButtonSwitchesFlashModeAndDrawable() {
        // The same Parameters object is read after each click.
        Camera.Parameters parameters = CameraManager.getCamera().getParameters();
        scanner.findViewById(R.id.rl_middle).performClick();
        // Only "not off" is required, so any flash mode other than off passes.
        assertNotEquals("off", parameters.getFlashMode());
        assertEquals(R.drawable.flash_on, flashDrawable());
        scanner.findViewById(R.id.rl_middle).performClick();
        assertEquals("off", parameters.getFlashMode());
        assertEquals(R.drawable.flash_off, flashDrawable());
    }

    @Test
    public void backCloses() {
        scanner.findViewById(R.id.rl_left).performClick();
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void pickedImageWithoutPathReportsFailure() throws Exception {
        // The right-hand text opens an image picker; its intent is answered below as if a media
        // document had been chosen.
        scanner.findViewById(R.id.tv_right).performClick();
        Intent chooser = shadowOf(scanner).getNextStartedActivity();
        // No provider is registered for this test, so the picked document resolves to no path, and
        // the scanner is expected to finish with a toast.
        Intent picked = new Intent().setData(Uri.parse("content://com.android.providers.media.documents/document/image%3A7"));
        shadowOf(scanner).receiveResult(chooser, Activity.RESULT_OK, picked);
        assertTrue(idleUntil(scanner::isFinishing));
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void pickedFileThatIsNoImageReportsFailure() throws Exception {
        // A file with an image suffix whose bytes are plain text.
        File notImage = File.createTempFile("picked", ".jpg");
        Files.write(notImage.toPath(), "not an image".getBytes());
        // the media store answers the picked document's lookup with its file's path
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor row = new MatrixCursor(projection);
                // MatrixCursor rejects a row whose length differs from the column count, so the
                // scanner's lookup must ask for exactly one column; every query gets this same
                // path.
                row.addRow(new Object[] {notImage.getPath()});
                return row;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: no bitmap from a file that is none
        scanner.findViewById(R.id.tv_right).performClick();
        Intent picked = new Intent().setData(Uri.parse("content://com.android.providers.media.documents/document/image%3A7"));
        shadowOf(scanner).receiveResult(shadowOf(scanner).getNextStartedActivity(), Activity.RESULT_OK, picked);
        // A dialog shows while the picked file is decoded and must be gone once the scanner
        // finishes.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(idleUntil(scanner::isFinishing));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowToast.getLatestToast());
    }

    private int flashDrawable() {
        // The flash state is read from the resource id that the button's background was created
        // from.
        return shadowOf(scanner.findViewById(R.id.rl_middle).getBackground()).getCreatedFromResId();
    }

    /** An NV21 640x480 preview frame (the camera's preview size): the text's QR code, or blank. */
    private static byte[] frame(String text) throws Exception {
        int width = 640;
        int height = 480;
        // NV21 holds a full-size luma plane followed by interleaved chroma at half resolution, 640
        // × 480 × 3 / 2 = 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // 128 is neutral chroma; the luma plane is then overwritten with 255, a white frame.
        Arrays.fill(nv21, (byte) 128);
        Arrays.fill(nv21, 0, width * height, (byte) 255);
        if (text != null) {
            // The 300 × 300 code is placed at x + 170 and y + 90, which centres it: (640 − 300) /
            // 2 = 170 and (480 − 300) / 2 = 90; its dark modules get luma 0.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    if (matrix.get(x, y)) {
                        nv21[(y + 90) * width + x + 170] = 0;
                    }
                }
            }
        }
        return nv21;
    }

    /** Runs the main looper while the decode thread works, until the condition holds (5 s at most). */
    private static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Returning false after 500 rounds lets the caller's assert fail instead of waiting
        // forever.
        for (int i = 0; i < 500; i++) {
            AppStart.idle(10);
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }
}
