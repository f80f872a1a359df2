/*
 * Keeps the activity, tips text and secret it was built with and, on click, passes all three to
 * RegistrationGate.showRegister.
 */
package app.ads.ui;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Button of the expired-registration notice: shows the registration dialog again.
 */
class ExpiredDialogListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final String tips;
    final String secret;

    ExpiredDialogListener(Activity activity, String tips, String secret) {
        this.activity = activity;
        this.tips = tips;
        this.secret = secret;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The value of which is ignored, so any button wired to this listener leads back to
        // registration.
        RegistrationGate.showRegister(activity, tips, secret);
    }
}
