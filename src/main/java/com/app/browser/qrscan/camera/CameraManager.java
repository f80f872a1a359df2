package com.app.browser.qrscan.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the device camera on the scanner's surface, runs its preview and hands one preview frame at a time
 * to the handler that asks for it.
 */
public final class CameraManager {

    /**
     * Static: one manager and one camera for the whole process.
     */
    private static CameraManager cameraManager;
    private static Camera camera;

    private final Context context;
    private final PreviewCallback previewCallback = new PreviewCallback();
    private boolean previewing;

    private CameraManager(Context context) {
        this.context = context;
    }

    /**
     * Later calls are ignored, so the first context passed is kept.
     */
    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public static Camera getCamera() {
        return camera;
    }

    /**
     * Opens the camera and shows its preview on the holder's surface.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // A second open while the camera is held does nothing and keeps the first preview surface.
        if (camera == null) {
            // Camera.open returns null on a device without a back-facing camera; that becomes an
            // IOException.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException();
            }
            camera.setPreviewDisplay(holder);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // The pending one-shot callback is cleared first, so no frame is delivered after the
            // preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            // Drops the handler, so a frame already in flight reaches no one.
            previewCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    /**
     * Asks for the next preview frame: it reaches the handler as message {@code what}, with the NV21 bytes
     * in obj and the frame's width and height in arg1 and arg2.
     */
    public void requestPreviewFrame(Handler handler, int what) {
        // Without a running preview the request is dropped and no frame ever arrives.
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, what);
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }
}
