package app.browser;

import android.content.DialogInterface;

/**
 * The camera prompt's cancel: only closes the prompt.
 */
class CameraCancelListener implements DialogInterface.OnClickListener {
    final CameraClickListener cameraClickListener;

    CameraCancelListener(CameraClickListener cameraClickListener) {
        this.cameraClickListener = cameraClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
