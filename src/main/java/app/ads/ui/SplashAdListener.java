package app.ads.ui;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * The splash ad's listener: the ad goes into the welcome panel's rl_add, and the welcome panel is left when the ad ends, fails or times out.
 */
class SplashAdListener implements TTAdNative.SplashAdListener, TTSplashAd.AdInteractionListener {

    /**
     * The owner whose container, jumped flag and jump() this listener drives.
     */
    final SplashAd splashAd;

    SplashAdListener(SplashAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void onError(int code, String message) {
        jump();
    }

    @Override
    public void onTimeout() {
        jump();
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        // Cleared first so only the loaded ad's view is in the container.
        splashAd.container.removeAllViews();
        splashAd.container.addView(ad.getSplashView());
        // Registers itself so skip and time-over also end in jump().
        ad.setSplashInteractionListener(this);
    }

    @Override
    public void onAdSkip() {
        jump();
    }

    @Override
    public void onAdTimeOver() {
        jump();
    }

    /**
     * Error, timeout, skip and time-over may each fire; the flag makes the welcome panel be left
     * only once.
     */
    private void jump() {
        if (!splashAd.jumped) {
            // Set before jump() so a call re-entering from it sees the flag.
            splashAd.jumped = true;
            splashAd.jump();
        }
    }
}
