/*
 * Dialog button handler that dismisses its dialog for any button. It keeps a reference to the
 * network check task it was given.
 */
package app.browser;

import android.content.DialogInterface;

class NetworkCheckDismissListener implements DialogInterface.OnClickListener {
    final NetworkCheckTask networkCheckTask;

    NetworkCheckDismissListener(NetworkCheckTask networkCheckTask) {
        this.networkCheckTask = networkCheckTask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
