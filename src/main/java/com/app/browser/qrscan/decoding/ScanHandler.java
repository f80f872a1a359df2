package com.app.browser.qrscan.decoding;

import com.app.browser.qrscan.camera.CameraManager;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import java.util.Hashtable;
import java.util.Vector;

import qrscan.activity.QrScanActivity;

/**
 * Runs the live scan on the main thread: starts the preview, has each preview frame decoded on its own
 * thread, hands a hit to the screen and asks the camera for the next frame on a miss.
 */
public final class ScanHandler extends Handler {

    /**
     * Message codes shared with DecodeHandler: DECODE goes to the decode thread, and the other two
     * come back here.
     */
    static final int DECODE = 1;
    static final int DECODE_SUCCEEDED = 2;
    static final int DECODE_FAILED = 3;
    static final String BARCODE_BITMAP = "barcode_bitmap";

    private final QrScanActivity activity;
    private final HandlerThread decodeThread;
    private final DecodeHandler decodeHandler;

    public ScanHandler(QrScanActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        // Bound to the main looper, so results reach the activity on the UI thread whichever
        // thread builds this handler.
        super(Looper.getMainLooper());
        this.activity = activity;

        // A QR scanner: without formats asked for, it looks for QR codes
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<>();
            decodeFormats.add(BarcodeFormat.QR_CODE);
        }
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        // Without a character set, ZXing guesses the encoding of the text it decodes.
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // Decoding runs on its own thread so it never blocks the UI; quitSynchronously ends that
        // thread.
        decodeThread = new HandlerThread(ScanHandler.class.getSimpleName());
        decodeThread.start();
        decodeHandler = new DecodeHandler(this, decodeThread.getLooper(), hints);

        // CameraManager.init must have run before, since get() is null until then; with no open
        // camera, both calls do nothing.
        CameraManager.get().startPreview();
        CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        activity.drawViewfinder();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case DECODE_SUCCEEDED:
                // A hit requests no further frame, so scanning pauses here.
                Bitmap barcode = message.getData().getParcelable(BARCODE_BITMAP);
                activity.handleDecode((Result) message.obj, barcode);
                break;
            case DECODE_FAILED:
                CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
                break;
            default:
                break;
        }
    }

    /**
     * Stops the preview and the decode thread, and drops results not yet handed over.
     */
    public void quitSynchronously() {
        // The preview stops first, so no new frame is queued for the decode thread as it quits.
        CameraManager.get().stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            // continue
        }
        // Results posted before the join are dropped, so the activity gets nothing after quitting.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
