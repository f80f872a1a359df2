package app.ads.ui;

import android.os.Message;

/**
 * Receives the messages that a MsgHandler takes on the main thread.
 */
public interface MsgCallback {

    /**
     * Called on the main thread, so it may touch views but must not block.
     */
    void handleMsg(Message msg);
}
