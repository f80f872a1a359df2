package app.browser;

import android.view.View;

class DismissClickListener  implements View.OnClickListener {
    final AdDialog dialog;
    DismissClickListener(AdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            dialog.dismiss();
            if (dialog.positiveListener != null) {
                dialog.positiveListener.onClick(dialog, 0);
            }
        }catch(Exception e)
        {}
    }
}
