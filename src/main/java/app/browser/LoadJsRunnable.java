/*
 * Runnable that passes its stored string to loadUrl on the activity's web view, on whichever
 * thread runs it.
 */
package app.browser;

class LoadJsRunnable implements Runnable {
    final BrowserActivity browser;
    final String js;

    LoadJsRunnable(BrowserActivity browser, String js) {
        this.browser = browser;
        this.js = js;
    }

    @Override
    public void run() {
        browser.webView.loadUrl(js);
    }
}
