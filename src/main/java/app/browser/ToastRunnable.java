/*
 * Runnable that shows the download-check toast, reaching the activity through the task's
 * downloadStartListener and its browser.
 */
package app.browser;

import app.ads.ui.ToastUtils;

class ToastRunnable implements Runnable {

    final DownloadUrlCheckTask downloadUrlCheckTask;


    ToastRunnable(DownloadUrlCheckTask downloadUrlCheckTask) {

        this.downloadUrlCheckTask = downloadUrlCheckTask;
    }


    @Override
    public void run() {

        // Toast提示
        ToastUtils.showToast(downloadUrlCheckTask.downloadStartListener.browser.activity, R.string.download_check_toast);
    }
}
