/*
 * Dialog button handler that finishes the browser activity. The dialog and button index are
 * ignored, so any button closes it.
 */
package app.browser;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;

    ExitConfirmListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        browser.finish();
    }
}
