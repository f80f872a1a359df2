package app.browser;

import android.view.View;

/**
 * Tapping the welcome counter (or the welcome image) skips the wait once the user has agreed.
 */
class CounterClickListener implements View.OnClickListener {
    final BrowserActivity browser;
    /**
     * Fixed when the listener is built; a later agreement needs a new listener to take effect.
     */
    final boolean isAgree;

    CounterClickListener(BrowserActivity browser, boolean isAgree) {
        this.browser = browser;
        this.isAgree = isAgree;
    }

    @Override
    public void onClick(View v) {
        if (isAgree) {
            browser.jump();
        }
    }
}
