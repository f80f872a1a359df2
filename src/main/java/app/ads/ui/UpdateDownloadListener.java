package app.ads.ui;

import app.browser.BrowserActivity;

import android.content.DialogInterface;

/**
 * Confirm button of the update dialog: opens the download link in the device's browser. Runs on
 * the check's own thread, so it touches no view of the page.
 */
class UpdateDownloadListener implements DialogInterface.OnClickListener {
    final UpdateCheckTask task;
    final String downloadUrl;

    UpdateDownloadListener(UpdateCheckTask task, String downloadUrl) {
        this.task = task;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Uses the task's context; the dialog closes on its own after the click.
        BrowserActivity.openBrowser(task.context, downloadUrl);
    }
}
