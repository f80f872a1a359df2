package app.ads.ui;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 开屏广告监听：广告放进欢迎页的 rl_add，广告结束、出错或超时后跳过欢迎页
 */
class SplashAdListener implements TTAdNative.SplashAdListener, TTSplashAd.AdInteractionListener {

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
        splashAd.container.removeAllViews();
        splashAd.container.addView(ad.getSplashView());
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

    private void jump() {
        if (!splashAd.jumped) {
            splashAd.jumped = true;
            splashAd.jump();
        }
    }
}
