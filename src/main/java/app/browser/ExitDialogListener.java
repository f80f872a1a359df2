/*
 * Dialog button handler that finishes the browser activity. Dialog and button index are ignored,
 * so any button it is set on closes it.
 */
package app.browser;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;

    ExitDialogListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        browser.finish();
    }
}
