package app.browser;

import android.content.DialogInterface;

import app.ads.ui.AdManager;

/**
 * Staying in the app from the exit dialog: closes the dialog and, with ads on, shows a random ad.
 */
class AdDialogConfirmListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;

    AdDialogConfirmListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed first; the ad goes to the browser's activity.
        dialog.dismiss();
        AdManager.addRandomAd(browser.activity);
    }
}
