/*
 * Runnable that clears the clipboard through the activity and then reposts itself on the same
 * handler, so it repeats every two seconds until removed.
 */
package app.browser;

import android.os.Handler;

class ClipboardClearTask implements Runnable {
    final BrowserActivity browser;
    final Handler handler;

    ClipboardClearTask(BrowserActivity browser, Handler handler) {
        this.browser = browser;
        this.handler = handler;
    }

    @Override
    public void run() {
        browser.clearClipboard();
        handler.postDelayed(this, 2000);
    }
}
