/*
 * Runnable that asks the activity whether a URL counts as a download URL. If it does not, it posts
 * a toast task to the main handler so the message appears there.
 */
package app.browser;

class DownloadUrlCheckTask implements Runnable {
    final DownloadStartListener downloadStartListener;
    final String url;

    DownloadUrlCheckTask(DownloadStartListener downloadStartListener, String url) {
        this.downloadStartListener = downloadStartListener;
        this.url = url;
    }

    @Override
    public void run() {
        if (!downloadStartListener.browser.isDownloadUrl(downloadStartListener.browser.activity, url)) {
            downloadStartListener.browser.mainHandler.post(new ToastRunnable(this));
        }
    }
}
