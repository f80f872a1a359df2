package app.browser;

import android.content.DialogInterface;

/**
 * Only closes the dialog, and the pressed button makes no difference.
 */
class DismissClickListener2 implements DialogInterface.OnClickListener {

    final BrowserActivity browserActivity;


    DismissClickListener2(BrowserActivity browserActivity) {

        this.browserActivity = browserActivity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
