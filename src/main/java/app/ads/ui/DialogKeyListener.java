package app.ads.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener of the licence gate: consumes Back so the dialog cannot be closed with it.
 */
class DialogKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // True for both the down and up of Back consumes it; every other key keeps its default
        // handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
