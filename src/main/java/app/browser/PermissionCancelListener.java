/*
 * Dialog button handler that only dismisses the dialog; the button index is ignored and the
 * activity is left unchanged.
 */
package app.browser;

import android.content.DialogInterface;

class PermissionCancelListener implements DialogInterface.OnClickListener {

    final BrowserActivity browserActivity;


    PermissionCancelListener(BrowserActivity browserActivity) {

        this.browserActivity = browserActivity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
