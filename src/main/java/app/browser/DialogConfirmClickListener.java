/*
 * Click handler for a MessageDialog button that notifies the dialog's negativeListener with which
 * 0, if one is set, and then dismisses the dialog.
 */
package app.browser;

import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener {

    final MessageDialog messageDialog;


    DialogConfirmClickListener(MessageDialog messageDialog) {

        this.messageDialog = messageDialog;
    }


    @Override
    public void onClick(View v) {

        // Errors are ignored; a throwing listener skips the dismiss.
        try {
            if (messageDialog.negativeListener != null) {
                messageDialog.negativeListener.onClick(messageDialog, 0);
            }
            messageDialog.dismiss();
        } catch (Exception ignored) {
        }
    }
}
