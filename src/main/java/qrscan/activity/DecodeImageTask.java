package qrscan.activity;

import com.app.browser.util.Logger;

import android.os.Message;

import com.google.zxing.Result;

import decoder.StringDecoder;

/**
 * @description 子线程解析二维码
 */
class DecodeImageTask implements Runnable {
    final QrScanActivity activity;

    DecodeImageTask(QrScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Result result = activity.scanningImage(activity.imagePath);
        if (result != null) {
            StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
            sb.append(result.getText());
            Logger.log(StringDecoder.decode(""), sb.toString());

            Message msg = new Message();
            msg.what = QrScanActivity.SCAN_SUCCESS_WHAT;
            msg.obj = result.getText();
            activity.resultHandler.sendMessage(msg);
        } else {
            Message msg = new Message();
            msg.what = QrScanActivity.SCAN_FAIL_WHAT;
            activity.resultHandler.sendMessage(msg);
        }
    }
}
