package app.browser;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Keeps in the web view the links the page may load, hands the others to the app that handles
 * them, and updates the back and forward buttons when a page finishes.
 */
class CustomWebViewClient extends WebViewClient {
    final BrowserActivity browser;

    CustomWebViewClient(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Allowed URLs load in this web view; all others go out to another app.
        if (browser.urlCanLoad(url)) {
            view.loadUrl(url);
        } else {
            browser.startThirdpartyApp(url);
        }
        // True means this method dealt with the URL, so the web view does not load it again
        // itself.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // super runs first, then the buttons read the finished page's history.
        super.onPageFinished(view, url);
        browser.updateBackForwardButtons(view);
    }
}
