/*
 * Dismisses whichever dialog it is attached to, whatever button was pressed.
 */
package app.browser;

import android.content.DialogInterface;

/**
 * Closes the common message dialog.
 */
class CancelDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
