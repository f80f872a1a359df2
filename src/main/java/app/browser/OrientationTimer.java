/*
 * A countdown whose ticks do nothing; when it runs out, it sets the activity's requested
 * orientation to portrait or landscape from AppConfig.replaceflag_IS_VERTICAL.
 */
package app.browser;

import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;

/**
 * Puts the configured screen orientation back when it finishes.
 */
class OrientationTimer extends CountDownTimer {
    final BrowserActivity browser;

    OrientationTimer(BrowserActivity browser, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.browser = browser;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // True selects portrait and false selects landscape; no other orientation can be set here.
        browser.setRequestedOrientation(AppConfig.replaceflag_IS_VERTICAL ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
