/*
 * Dialog button handler that closes the dialog and then requests the activity's listed
 * permissions. The system reports the result to the activity under PERMISSION_REQUEST_CODE.
 */
package app.browser;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

class PermissionDialogListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;

    PermissionDialogListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        ActivityCompat.requestPermissions(browser,
                BrowserActivity.requestedPermissions,
                BrowserActivity.PERMISSION_REQUEST_CODE);
    }
}
