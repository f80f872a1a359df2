/*
 * Countdown that writes the whole seconds left into the activity's counter text on each tick, so
 * 2,500 ms shows 2. It calls jump when time runs out.
 */
package app.browser;

import android.os.CountDownTimer;

class SkipCountDownTimer extends CountDownTimer {
    final BrowserActivity browser;

    SkipCountDownTimer(BrowserActivity browser, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.browser = browser;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        browser.counterText.setText((millisUntilFinished / 1000) + "");
    }

    @Override
    public void onFinish() {
        browser.jump();
    }
}
