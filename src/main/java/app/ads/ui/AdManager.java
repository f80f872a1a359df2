package app.ads.ui;

import app.browser.AppConfig;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * 穿山甲广告单例模式入口类
 *
 * The ad SDK's manager, and the ads that pop up: the interstitial, the random ad and the full-screen video ad.
 */
public class AdManager {

    /**
     * Lazily created singleton. The null check runs outside the lock, so concurrent first calls
     * can create separate instances.
     */
    private static AdManager mTTAdManager;
    private TTAdNative mTTAdNative;
    /**
     * 上一次的expressAd
     */
    TTNativeExpressAd lastExpressAd;
    /**
     * 缓存多个Ad
     */
    HashMap<String, List<TTNativeExpressAd>> map = new HashMap<String, List<TTNativeExpressAd>>();
    Context context;

    /**
     * 标记是否正在刷新
     */
    HashMap<String, Boolean> refreshMap = new HashMap<String, Boolean>();

    private AdManager() {

    }

    /**
     * 获取单例
     *
     * @return 返回单例
     */
    public static AdManager getInstance() {
        if (mTTAdManager == null) {
            synchronized (AdManager.class) {
                mTTAdManager = new AdManager();
            }
        }
        return mTTAdManager;
    }

    private void setRefreshing(String codeId, boolean status) {
        refreshMap.put(codeId, status);
    }

    /**
     * 加载广告并返回上一次的广告
     *
     * @param context
     * @param codeId
     * @return
     */
    public TTNativeExpressAd getAd(Context context, String codeId) {
        // When ads are disabled, nothing is loaded and the refresh flag stays untouched.
        if (!AppConfig.replaceflag_IS_SHOW_AD) {
            return null;
        }
        // The native loader is created once from the first caller's context and reused later.
        if (mTTAdNative == null) {
            mTTAdNative = getSdkManager().createAdNative(context);
        }
        setRefreshing(codeId, true);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(400.0F, 320.0F)
                .setImageAcceptedSize(400, 320)
                .setAdCount(3)
                .build();

        mTTAdNative.loadNativeExpressAd(adSlot, new ExpressAdLoadListener(this, (Activity) context));
        return lastExpressAd;
    }

    /**
     * 绑定到视图（当前为空实现）
     *
     * @param codeId
     * @param activity
     * @param ad
     * @param container
     * @param viewList
     * @param creativeViewList
     * @param adInteractionListener
     */
    public void bind(String codeId, Activity activity, TTNativeExpressAd ad, ViewGroup container, List<View> viewList, List<View> creativeViewList, TTNativeAd.AdInteractionListener adInteractionListener) {
    }

    /**
     * 绑定到视图
     *
     * @param codeId
     * @param activity
     * @param ad
     * @param container
     * @param regView
     * @param other
     */
    public void bind(String codeId, Activity activity, TTNativeExpressAd ad, ViewGroup container, View regView, View other) {
        List<View> viewList = new ArrayList<View>();
        viewList.add(regView);

        List<View> creativeViewList = new ArrayList<View>();
        if (other != null) {
            creativeViewList.add(other);
        } else {
            creativeViewList.add(regView);
        }

        this.bind(codeId, activity, ad, container, viewList, creativeViewList, new AdInteractionAdapter(this));
    }

    /**
     * The interstitial ad shown now.
     */
    public static TTNativeExpressAd mTTAd;
    /**
     * Decides whether a random ad shows this time.
     */
    static Random random = new Random();
    private static Context appContext;

    /**
     * Keeps the application's context, with which the full-screen video ad loads.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static TTAdManager getSdkManager() {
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
        getSdkManager().createAdNative(appContext).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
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
