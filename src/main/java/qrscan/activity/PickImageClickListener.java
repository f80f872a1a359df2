package qrscan.activity;

import android.content.Intent;
import android.view.View;

import decoder.StringDecoder;

class PickImageClickListener implements View.OnClickListener {
    final QrScanActivity activity;

    PickImageClickListener(QrScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setType(StringDecoder.decode(""));
        Intent chooser = Intent.createChooser(intent, StringDecoder.decode(""));
        activity.startActivityForResult(chooser, QrScanActivity.PICK_IMAGE_REQUEST);
    }

}
