/*
 * Counts down to a full-screen ad. Each tick can show the whole seconds left in the activity's ad
 * info label, and when the countdown finishes it asks AdManager to show the ad.
 */
package app.browser;

import android.os.CountDownTimer;

import app.ads.ui.AdManager;

import decoder.StringDecoder;

class AdCountDownTimer extends CountDownTimer {
    final BrowserActivity browser;

    AdCountDownTimer(BrowserActivity browser, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.browser = browser;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (AppConfig.replaceflag_IS_SHOWADTIME) {
            // Integer division drops the fraction, so 4,999 ms left shows as 4.
            browser.adInfoText.setText(browser.formatLongToTimeStr(millisUntilFinished / 1000) + StringDecoder.decode(""));
        }
    }

    @Override
    public void onFinish() {
        AdManager.showFullAd(browser);
    }
}
