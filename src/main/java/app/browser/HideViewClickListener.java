package app.browser;

import android.view.View;

/**
 * Closes the agreement or privacy page shown over the welcome panel.
 */
class HideViewClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    HideViewClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        // GONE rather than INVISIBLE, so the frame takes no layout space.
        browser.websiteFrame.setVisibility(View.GONE);
    }
}
