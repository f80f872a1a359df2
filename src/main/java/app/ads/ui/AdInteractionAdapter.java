/*
 * Implements the ad SDK's native-ad interaction listener with handlers that do nothing on a click,
 * a creative click or a show; AdManager.bind creates one for each binding.
 */
package app.ads.ui;

import android.view.View;

class AdInteractionAdapter implements com.bytedance.sdk.openadsdk.TTNativeAd.AdInteractionListener {

    final AdManager adManager;

    AdInteractionAdapter(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdClicked(View view, com.bytedance.sdk.openadsdk.TTNativeAd ad) {
    }

    @Override
    public void onAdCreativeClick(View view, com.bytedance.sdk.openadsdk.TTNativeAd ad) {
    }

    @Override
    public void onAdShow(com.bytedance.sdk.openadsdk.TTNativeAd ad) {
    }

}
