package app.browser;

import app.ads.ui.ThreadPoolHolder;

import com.tencent.smtt.sdk.DownloadListener;

/**
 * The web view's download listener: checks each reported link off the main thread.
 */
class DownloadStartListener implements DownloadListener {

    final BrowserActivity browser;


    DownloadStartListener(BrowserActivity browser) {

        this.browser = browser;
    }


    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {

        // Only the URL goes on; user agent, disposition, MIME type and length are dropped here.
        ThreadPoolHolder.getThreadPool().execute(new DownloadUrlCheckTask(this, url));
    }
}
