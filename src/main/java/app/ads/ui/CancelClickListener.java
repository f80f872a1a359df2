package app.ads.ui;

import android.content.DialogInterface;

/**
 * Cancel button of the tips dialog: closes the dialog where the builder lets it be cancelled,
 * otherwise ends the app.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    /**
     * True lets the dialog be closed and the app carry on; false ends the whole process.
     */
    final boolean isWxLayout;

    CancelClickListener(boolean isWxLayout) {
        this.isWxLayout = isWxLayout;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (isWxLayout) {
            dialog.dismiss();
        } else {
            // The process ends at once, and no activity lifecycle callback runs after it.
            System.exit(0);
        }
    }
}
