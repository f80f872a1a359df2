package app.browser;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The page's delayed start: message 1 builds the web view (init()).
 */
class PageLoadHandler extends Handler {
    final BrowserActivity browser;

    PageLoadHandler(BrowserActivity browser) {
        // The main looper, so init() always runs on the main thread.
        super(Looper.getMainLooper());
        this.browser = browser;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other message codes are ignored.
        if (msg.what == 1) {
            browser.init();
        }
    }
}
