/*
 * Click handler that moves the activity's web view one page back in its history. It does nothing
 * when there is no web view or no earlier page.
 */
package app.browser;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    BackClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        if (browser.webView != null) {
            if (browser.webView.canGoBack()) {
                browser.webView.goBack();// 返回到前一个页面
            }
        }
    }
}
