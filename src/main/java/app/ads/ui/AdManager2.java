package app.ads.ui;

import app.browser.AppConfig;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.Random;

/**
 * The ad SDK's manager, and the ads that pop up: the interstitial, the random ad and the full-screen video ad.
 */
public class AdManager2 {

    /**
     * The interstitial ad shown now.
     */
    public static TTNativeExpressAd mTTAd;
    /**
     * Decides whether a random ad shows this time.
     */
    static Random random = new Random();
    private static Context context;

    /**
     * Keeps the application's context, with which the full-screen video ad loads.
     */
    public static void init(Context context) {
        AdManager2.context = context.getApplicationContext();
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Lets the interstitial go once it is closed.
     */
    public static void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                mTTAd = null;
            }
        });
    }

    /**
     * Loads and shows the full-screen video ad (the pop video ad, replaceflag_popAd).
     */
    public static void showFullAd(final Activity activity) {
        if (!AppConfig.replaceflag_IS_SHOW_AD) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.replaceflag_popAd)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(AppUtils.screenWidth, AppUtils.screenHeight)
                .build();
        get().createAdNative(context).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.showFullScreenVideoAd(activity);
            }
        });
    }

    public static void addRandomAd(Activity activity) {
        addRandomAd(false, activity);
    }

    /**
     * Pops up the info-flow ad: every time with always, otherwise on half of the calls at random.
     */
    public static void addRandomAd(boolean always, Activity activity) {
        if (!AppConfig.replaceflag_IS_SHOW_AD) {
            return;
        }
        if (always || random.nextBoolean()) {
            AdManager.getInstance().getAd(activity, AppConfig.replaceflag_infoFlowAd);
        }
    }
}
