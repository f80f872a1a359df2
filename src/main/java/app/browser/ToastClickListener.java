/*
 * Click handler that shows the toast_hint string resource through AppUtils, no matter which view
 * was clicked.
 */
package app.browser;

import app.ads.ui.AppUtils;

import android.view.View;

class ToastClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    ToastClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        AppUtils.showToast(browser, browser.getString(R.string.toast_hint));
    }
}
