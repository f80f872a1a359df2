package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * The download panel's pause button: pauses the running download, or resumes it when paused.
 */
class PauseClickListener implements View.OnClickListener {

    final BrowserActivity browser;


    PauseClickListener(BrowserActivity browser) {

        this.browser = browser;
    }


    @Override
    public void onClick(View v) {

        // Needs a download started first, or task is null.
        BaseDownloadTask task = DownloadClickListener.downloadTask;
        // Any state other than running, finished or failed included, goes through reuse and start.
        if (task.isRunning()) {
            task.pause();
        } else {
            // a paused task starts again from where it stopped
            task.reuse();
            task.start();
        }
    }
}
