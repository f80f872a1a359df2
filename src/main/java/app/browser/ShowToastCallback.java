/*
 * Callback that casts its argument to Boolean and shows a toast only when the value is false. A
 * null argument would throw on unboxing.
 */
package app.browser;

import app.ads.ui.Callback;
import app.ads.ui.ToastUtils;

import decoder.StringDecoder;

class ShowToastCallback implements Callback {
    final BrowserActivity browser;

    ShowToastCallback(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void callBack(Object obj) {
        if (!((Boolean) obj)) {
            ToastUtils.showToast(browser, StringDecoder.decode(""));
        }
    }
}
