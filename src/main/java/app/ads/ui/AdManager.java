package app.ads.ui;

import app.browser.AppConfig;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 穿山甲广告单例模式入口类
 *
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
    TTNativeExpressAd TTNativeExpressAd;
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
            mTTAdNative = AdManager2.get().createAdNative(context);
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
        return TTNativeExpressAd;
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
}
