package app.ads.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a long toast when run on the main thread.
 */
class ToastRunnable implements Runnable {
    final Context context;
    final String text;

    ToastRunnable(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public void run() {
        // Must run on a thread with a Looper, normally the main one; show() throws otherwise.
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
