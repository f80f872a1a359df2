package app.browser;

import android.view.View;

/**
 * Opens the privacy policy, whose address the builder gives in R.string.private_url, over the
 * welcome panel.
 */
class PrivateLinkClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    PrivateLinkClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        // Shown before loading; HideViewClickListener hides the frame again.
        browser.websiteFrame.setVisibility(View.VISIBLE);
        browser.welcomeWebView.loadUrl(browser.getString(R.string.private_url));
    }
}
