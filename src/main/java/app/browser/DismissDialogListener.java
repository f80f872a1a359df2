/*
 * Dialog button handler that dismisses its dialog, whichever button index is passed. It also holds
 * a reference to a network check task.
 */
package app.browser;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final NetworkCheckTask networkCheckTask;

    DismissDialogListener(NetworkCheckTask networkCheckTask) {
        this.networkCheckTask = networkCheckTask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
