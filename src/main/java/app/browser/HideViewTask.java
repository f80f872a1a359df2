package app.browser;

import android.view.View;

/**
 * Hides the download panel once its download ends, saved or failed.
 */
class HideViewTask implements Runnable {

    final DownloadProgressListener downloadProgressListener;


    HideViewTask(DownloadProgressListener downloadProgressListener) {

        this.downloadProgressListener = downloadProgressListener;
    }


    @Override
    public void run() {

        // A view change, so this must run on the main thread.
        downloadProgressListener.downloadClickListener.browser.downloadPanel.setVisibility(View.GONE);
    }
}
