package app.ads.ui;

import android.content.DialogInterface;

/**
 * Button of the notice shown when registration is cancelled: closes the notice and ends the app.
 */
class DismissClickListener implements DialogInterface.OnClickListener {
    final NegativeClickListener negativeClickListener;

    DismissClickListener(NegativeClickListener negativeClickListener) {
        this.negativeClickListener = negativeClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The window is released before System.exit, which never returns, ends the process.
        dialog.dismiss();
        System.exit(0);
    }
}
