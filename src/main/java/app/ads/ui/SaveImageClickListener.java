/*
 * Handles a pick in the save-image dialog. The hit result's getExtra supplies the image address.
 * For indexes 0 to 2, that address is passed with the index to PermissionHelper.saveBitmap. Every
 * pick then closes the dialog.
 */
package app.ads.ui;

import android.content.DialogInterface;

import com.tencent.smtt.sdk.WebView;

class SaveImageClickListener implements DialogInterface.OnClickListener {
    final WebView.HitTestResult hitTestResult;

    final ImageLongClickListener imageLongClickListener;

    SaveImageClickListener(ImageLongClickListener imageLongClickListener, WebView.HitTestResult hitTestResult) {
        this.imageLongClickListener = imageLongClickListener;
        this.hitTestResult = hitTestResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String imageurl = hitTestResult.getExtra();
        // Index 3 is the Cancel entry, so it saves nothing.
        if (which < 3) {
            PermissionHelper.saveBitmap(imageLongClickListener.context, imageurl, which);
        }
        dialog.cancel();
    }
}
