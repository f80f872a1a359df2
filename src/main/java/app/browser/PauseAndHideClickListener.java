package app.browser;

import android.view.View;

/**
 * The download panel's cancel button: pauses the running download and hides the panel.
 */
class PauseAndHideClickListener implements View.OnClickListener {

    final BrowserActivity browser;


    PauseAndHideClickListener(BrowserActivity browser) {

        this.browser = browser;
    }


    @Override
    public void onClick(View v) {

        // Needs a download started first, or downloadTask is null; pausing keeps the task, unlike
        // cancelling.
        DownloadClickListener.downloadTask.pause();
        browser.downloadPanel.setVisibility(View.GONE);
    }
}
