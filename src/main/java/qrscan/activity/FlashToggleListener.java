package qrscan.activity;

import android.view.View;

class FlashToggleListener implements View.OnClickListener {
    final QrScanActivity activity;

    FlashToggleListener(QrScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.flashOn = !activity.flashOn;
        activity.updateFlash();
    }
}
