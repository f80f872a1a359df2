/*
 * Dialog confirm handler that closes the dialog and then starts an activity for an intent whose
 * action string is decoded at click time.
 */
package app.browser;

import android.content.DialogInterface;
import android.content.Intent;

import decoder.StringDecoder;

class StartIntentClickListener implements DialogInterface.OnClickListener {

    final BrowserActivity browserActivity;


    StartIntentClickListener(BrowserActivity browserActivity) {

        this.browserActivity = browserActivity;
    }


    /**
     * 确定事件，关闭对话框并启动对应页面
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed first so the dialog is closed before the new activity is launched from the
        // BrowserActivity.
        dialog.dismiss();
        Intent intent = new Intent(StringDecoder
                .decode("xavHnMSTZGTEi2FuZHJvaWQuc2V0dGluZ3MuTUFOQUdFX0FMTF9GSUxFU19BQ0NFU1NfUEVSTUlTU0lPTmRkxIvDucecxJM="));
        browserActivity.startActivity(intent);
    }
}
