package app.ads.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler on the main looper that hands every message to its callback.
 */
public class MsgHandler extends Handler {

    private final MsgCallback callback;

    public MsgHandler(MsgCallback callback) {
        // Bound to the main looper, so it can be built on any thread and still delivers on the
        // main one.
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        // callback must not be null, or every message throws here.
        callback.handleMsg(msg);
    }
}
