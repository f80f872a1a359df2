/*
 * Click handler that dismisses the given AdDialog through its exception-swallowing dismiss.
 */
package app.browser;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final AdDialog adDialog;


    CancelClickListener(AdDialog adDialog) {

        this.adDialog = adDialog;
    }


    @Override
    public void onClick(View v) {
        adDialog.dismiss();
    }
}
