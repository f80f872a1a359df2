package app.browser;

import android.content.DialogInterface;

/**
 * Cancelling the upload chooser hands the page's waiting callback an empty answer.
 */
class UploadCancelListener implements DialogInterface.OnCancelListener {
    final BrowserActivity browser;

    UploadCancelListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // onCancel covers Back and taps outside the dialog, not button presses.
        browser.releaseUpload();
    }
}
