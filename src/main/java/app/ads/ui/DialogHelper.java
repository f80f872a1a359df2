/*
 * Shows a modal alert with a fixed title, the given message, and Cancel and Confirm buttons.
 * CancelClickListener gets isWxLayout and ConfirmClickListener gets href and the context. Because
 * the builder makes the dialog non-cancelable, only a button closes it.
 */
package app.ads.ui;

import app.browser.R;

import android.app.AlertDialog;
import android.content.Context;

public class DialogHelper {

    public static void show(Context context, String message, String href, boolean isWxLayout) {
        AlertDialog alertDialog;
        alertDialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.dialog_title))
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(context.getString(R.string.cancel), new CancelClickListener(isWxLayout))
                .setPositiveButton(context.getString(R.string.confirm), new ConfirmClickListener(href, context)).create();
        if (!isWxLayout)
            alertDialog.setCancelable(false);
        alertDialog.show();
    }
}
