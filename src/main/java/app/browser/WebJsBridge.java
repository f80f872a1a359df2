/*
 * Each of the four JavaScript-callable methods passes a code from 0 to 3 to run, which posts the
 * matching VideoFullscreenActivity method onto that activity's UI thread.
 */
package app.browser;

import android.webkit.JavascriptInterface;

/**
 * The full-screen video page's JavaScript interface: each call switches one X5 video mode on the
 * screen's thread.
 */
class WebJsBridge {
    final VideoFullscreenActivity activity;

    WebJsBridge(VideoFullscreenActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void enableX5FullscreenFunc() {
        run(0);
    }

    @JavascriptInterface
    public void disableX5FullscreenFunc() {
        run(1);
    }

    @JavascriptInterface
    public void enableLiteWndFunc() {
        run(2);
    }

    @JavascriptInterface
    public void enablePageVideoFunc() {
        run(3);
    }

    /**
     * JavaScript interface calls do not arrive on the UI thread, so the switch is posted and runs
     * after the page's call has returned.
     */
    private void run(final int func) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (func) {
                    case 0:
                        activity.enableX5FullscreenFunc();
                        break;
                    case 1:
                        activity.disableX5FullscreenFunc();
                        break;
                    case 2:
                        activity.enableLiteWndFunc();
                        break;
                    // Any code other than 0, 1 or 2 lands here, and this class only ever passes 3.
                    default:
                        activity.enablePageVideoFunc();
                        break;
                }
            }
        });
    }
}
