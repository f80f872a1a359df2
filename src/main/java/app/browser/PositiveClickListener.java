package app.browser;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    private final   MessageDialog dialog;
    PositiveClickListener(MessageDialog dialog){this.dialog = dialog;}
    @Override
    public void onClick(View v) {
        try {
            if (dialog.positiveListener != null) {

                dialog.positiveListener.onClick(dialog, 0);
            }
            dialog.dismiss();
        }catch(Exception e)
        {
        }
    }
}
