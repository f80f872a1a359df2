/*
 * When the negative button of a dialog is pressed, opens a second alert on the activity. Its
 * message, title and single button label come from StringDecoder. That button is handled by a
 * DismissClickListener built with this listener.
 */
package app.ads.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import decoder.StringDecoder;

class NegativeClickListener implements DialogInterface.OnClickListener {

    final Activity activity;

    NegativeClickListener(Activity ac) {
        this.activity = ac;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlertDialog alertDialog;
        alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setMessage(StringDecoder.decode("w7xjxI9kZMSL5oKo5b+F6aG76L6T5YWl5rOo5YaM56CB5omN6IO95L2/55So5pys6L2v5Lu2ZGTEi8eYw7rEjw=="));
        alertDialog.setTitle(StringDecoder.decode("x5zHmMSRZGTEi+aPkOekuuS/oeaBr2RkxItkYsSR"));
        // The alert is non-cancelable, so back or an outside tap can't close it; only its negative
        // button can.
        alertDialog.setCancelable(false);
        DialogInterface.OnClickListener negativeListener = new DismissClickListener(this);
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, StringDecoder.decode("x5zDucSTZGTEi+ehruWummRkxIvHnMeUxJM="), negativeListener);
        alertDialog.show();
    }
}
