package app.ads.ui;

import app.browser.AppConfig;
import app.browser.R;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import decoder.StringDecoder;

import java.util.Date;

/**
 * Register button of the licence gate: a code is the fingerprint of the machine id and the secret
 * followed by a hex expiry field; a matching code is stored where the gate reads it, any other is
 * refused and the gate shown again.
 */
class RegisterConfirmListener implements DialogInterface.OnClickListener {
    final EditText codeField;
    final Activity activity;
    final EditText idField;
    final String secret;

    RegisterConfirmListener(EditText codeField, Activity activity, EditText idField, String secret) {
        this.codeField = codeField;
        this.activity = activity;
        this.idField = idField;
        this.secret = secret;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The id is taken as shown, while the code is trimmed so whitespace pasted around it is
        // dropped.
        String id = idField.getText().toString();
        String code = codeField.getText().toString().trim();
        // May be null, and then no code passes and the gate is shown again.
        String fingerPrint = RegistrationGate.getFingerPrint(id, secret);
        // The code must begin with the fingerprint, and the rest, the expiry field, must not
        // decode to -1.
        if (fingerPrint != null && code.startsWith(fingerPrint)
                && RegistrationGate.hexDecode(code.substring(fingerPrint.length())) != -1) {
            // The same suffix that passed the check above.
            Date finalDate = RegistrationGate.getFinalDate(code.substring(fingerPrint.length()));
            // The expiry is stored as GMT text for the gate to read back.
            SharedConfig.SetConfig(activity, StringDecoder.decode(""), finalDate.toGMTString());
            SharedConfig.SetConfig(activity, StringDecoder.decode(""), StringDecoder.decode(""));
            SharedConfig.SetConfig(activity, StringDecoder.decode(""), id);
            // On success the pressed button closes the dialog and nothing more is shown.
            return;
        }
        // Any code failing either check lands here.
        Toast.makeText(activity, R.string.register_code_refused, Toast.LENGTH_LONG).show();
        // the pressed button closes this dialog, so the gate goes up again
        RegistrationGate.showRegister(activity, AppConfig.replaceflag_REGMACHINE_TIPS, secret);
    }
}
