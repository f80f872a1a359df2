package app.browser;

import android.view.View;

/**
 * Selects the whole address when the URL bar gets the focus, so that typing replaces it.
 */
class UrlBarFocusListener implements View.OnFocusChangeListener {
    final BrowserActivity browser;

    UrlBarFocusListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only on gaining focus; losing it leaves the selection as it is.
        if (hasFocus) {
            browser.searchText.selectAll();
        }
    }
}
