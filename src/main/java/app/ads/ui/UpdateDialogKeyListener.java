package app.ads.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class UpdateDialogKeyListener implements DialogInterface.OnKeyListener{
        UpdateCheckTask task;
        UpdateDialogKeyListener(UpdateCheckTask task){
            this.task =task;
        }
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_SEARCH ) {

                return true;
            } else {
                return false;
            }

        }
    };
