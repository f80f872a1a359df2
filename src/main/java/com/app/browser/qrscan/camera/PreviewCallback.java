/*
 * A one-shot bridge from the camera to a handler. setHandler arms it with a handler and a message
 * code, and the next frame is posted to that handler with the width and height in arg1 and arg2
 * and the bytes in obj.
 */
package com.app.browser.qrscan.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Passes one preview frame with its size to the handler that asked for it.
 */
final class PreviewCallback implements Camera.PreviewCallback {

    private Handler previewHandler;
    private int previewMessage;

    void setHandler(Handler previewHandler, int previewMessage) {
        this.previewHandler = previewHandler;
        this.previewMessage = previewMessage;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (previewHandler != null) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewHandler.obtainMessage(previewMessage, size.width, size.height, data).sendToTarget();
            // Clearing the handler makes each arming deliver at most one frame; later frames are
            // dropped until setHandler is called again.
            previewHandler = null;
        }
    }
}
