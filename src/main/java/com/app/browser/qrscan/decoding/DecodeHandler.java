/*
 * Runs on the decode thread's looper. ScanHandler posts DECODE messages that carry an NV21 frame,
 * and each frame is decoded with one shared MultiFormatReader set up with the scan's hints. The
 * outcome goes back to ScanHandler on the main thread: DECODE_SUCCEEDED carries the Result in obj
 * and a thumbnail bitmap in the data bundle, while DECODE_FAILED makes ScanHandler request the
 * next frame.
 */
package com.app.browser.qrscan.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

/**
 * Decodes preview frames with ZXing on the decode thread and tells the scan handler whether one held a code.
 */
final class DecodeHandler extends Handler {

    private final ScanHandler scanHandler;
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();

    DecodeHandler(ScanHandler scanHandler, Looper looper, Map<DecodeHintType, Object> hints) {
        super(looper);
        this.scanHandler = scanHandler;
        // The hints set here apply to every later decodeWithState call on this reader.
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        // Messages with any other code are ignored.
        if (message.what == ScanHandler.DECODE) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        }
    }

    /**
     * Decodes one NV21 preview frame of the given size.
     */
    private void decode(byte[] data, int width, int height) {
        // The crop covers the whole frame, starting at 0,0 with full width and height, so a code
        // anywhere in the picture can be found; false means no horizontal flip.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        Result rawResult = null;
        try {
            rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException re) {
            // no code in this frame
        } finally {
            // The reset runs after both a hit and a miss, so state from this frame does not carry
            // over into the next.
            multiFormatReader.reset();
        }

        if (rawResult != null) {
            Message message = Message.obtain(scanHandler, ScanHandler.DECODE_SUCCEEDED, rawResult);
            Bundle bundle = new Bundle();
            // The thumbnail is rendered from the luminance source, so the bitmap is a reduced grey
            // copy of the frame.
            bundle.putParcelable(ScanHandler.BARCODE_BITMAP, Bitmap.createBitmap(source.renderThumbnail(),
                    source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
            message.setData(bundle);
            message.sendToTarget();
        } else {
            Message.obtain(scanHandler, ScanHandler.DECODE_FAILED).sendToTarget();
        }
    }
}
