package app.browser;

import android.view.View;

/**
 * Opens the user agreement, whose address the builder gives in R.string.laws_url, over the welcome
 * panel.
 */
class LawsLinkClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    LawsLinkClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        // Shown before loading; HideViewClickListener hides the frame again.
        browser.websiteFrame.setVisibility(View.VISIBLE);
        browser.welcomeWebView.loadUrl(browser.getString(R.string.laws_url));
    }
}
