package qrscan.activity;

import android.hardware.Camera;

public class CameraChecker {
    public static boolean isCameraUsable() {
        boolean canUse = true;
        Camera camera = null;
        try {
            camera = Camera.open();
        } catch (Exception e) {
            canUse = false;
        }
        if (canUse && camera != null) {
            camera.release();
        }
        return canUse;
    }
}
