package app.ads.ui;

import app.browser.BrowserActivity;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Confirm button of the tips dialog: opens the dialog's link in the device's browser.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
    final String href;
    final Context context;

    ConfirmClickListener(String href, Context context) {
        this.href = href;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the link is opened here; the dialog's own button handling closes the dialog.
        BrowserActivity.openBrowser(context, href);
    }
}
