/*
 * Dialog button handler that ignores which button was pressed and finishes the BrowserActivity.
 */
package app.browser;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {

    final BrowserActivity browserActivity;


    FinishClickListener(BrowserActivity browserActivity) {

        this.browserActivity = browserActivity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        browserActivity.finish();
    }
}
