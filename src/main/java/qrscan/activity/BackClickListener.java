package qrscan.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final QrScanActivity activity;

    BackClickListener(QrScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
