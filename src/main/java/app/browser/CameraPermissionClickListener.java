/*
 * Handles the confirm button of a camera prompt: it first triggers a random ad, then checks a
 * permission and opens the camera.
 */
package app.browser;

import app.ads.ui.AdManager;
import app.ads.ui.PermissionRequester;

import android.content.DialogInterface;

import decoder.StringDecoder;

class CameraPermissionClickListener implements DialogInterface.OnClickListener {

    final CameraClickListener cameraClickListener;


    CameraPermissionClickListener(CameraClickListener cameraClickListener) {

        this.cameraClickListener = cameraClickListener;
    }


    /**
     * 确定事件，检查权限后打开相机
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        AdManager.addRandomAd(true, cameraClickListener.browser.activity);

        // Permissions are requested only when the check fails, but openCamera is called in both
        // cases.
        if (!PermissionRequester.hasPermission(cameraClickListener.browser,
                StringDecoder.decode("Y8eUxJVkZMSLYW5kcm9pZC5wZXJtaXNzaW9uLkNBTUVSQWRkxIvDvGHEgQ=="))) {
            // 请求权限
            cameraClickListener.browser.requestPermissions();
        }

        cameraClickListener.browser.openCamera();
    }
}
