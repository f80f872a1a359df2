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
 * 穿山甲广告管理：SDK 的管理器，以及弹出的广告（插屏、随机广告、全屏视频广告）
 */
public class AdManager2 {

    /**
     * 当前展示的插屏广告
     */
    public static TTNativeExpressAd mTTAd;
    /**
     * 决定这一次是否展示随机广告
     */
    static Random random = new Random();
    private static Context context;

    /**
     * 保存应用的 context，全屏视频广告由它加载
     */
    public static void init(Context context) {
        AdManager2.context = context.getApplicationContext();
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    /**
     * 插屏广告关闭后释放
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
     * 加载并展示全屏视频广告（弹出视频广告 replaceflag_popAd）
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
     * 随机展示广告：弹出信息流广告，always 为 true 时每次都展示，否则随机（一半的机会）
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
