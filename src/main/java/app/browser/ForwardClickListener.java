/*
 * Click handler that moves the activity's WebView one step forward in its history.
 */
package app.browser;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {

    final BrowserActivity browserActivity;


    ForwardClickListener(BrowserActivity browserActivity) {

        this.browserActivity = browserActivity;
    }


    @Override
    public void onClick(View v) {

        // Does nothing when the WebView is not yet created or there is no forward entry.
        if (browserActivity.webView != null && browserActivity.webView.canGoForward()) {
            browserActivity.webView.goForward();
        }
    }
}
