package app.browser.web;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

import app.browser.BrowserActivity;
import app.browser.FileChooserChromeClient;

/**
 * The browser screen's X5 web view; setWebViewPage joins it to its page by installing the page's
 * chrome client.
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any chrome client set before; only the last setWebChromeClient call stays in
     * effect.
     */
    public void setWebViewPage(BrowserActivity page) {
        setWebChromeClient(new FileChooserChromeClient(page));
    }
}
