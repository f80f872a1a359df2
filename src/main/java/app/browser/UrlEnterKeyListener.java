/*
 * Loads the search box text as a URL when Enter goes down. Checking ACTION_DOWN keeps the key-up
 * from loading twice, and returning false passes the event on to default handling.
 */
package app.browser;

import android.view.KeyEvent;
import android.view.View;

class UrlEnterKeyListener implements View.OnKeyListener {
    final BrowserActivity browser;

    UrlEnterKeyListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if ((KeyEvent.KEYCODE_ENTER == keyCode) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
            browser.loadUrl(browser.searchText.getText().toString());
        }
        return false;
    }
}
