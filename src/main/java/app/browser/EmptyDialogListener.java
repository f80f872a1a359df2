/*
 * Dismisses the dialog on click and takes no further step for the camera prompt.
 */
package app.browser;

import android.content.DialogInterface;

/**
 * The camera prompt's cancel: only closes the prompt.
 */
class EmptyDialogListener implements DialogInterface.OnClickListener {
    final CameraClickListener cameraClickListener;

    EmptyDialogListener(CameraClickListener cameraClickListener) {
        this.cameraClickListener = cameraClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The value of which is not checked, so any button wired here behaves the same.
        dialog.dismiss();
    }
}
