/*
 * Handles the result of an express interstitial ad request. Load errors are ignored. The first
 * returned ad is stored on this AdManager and in the static AdManager.mTTAd, bound to listeners,
 * rendered, and shown over the given activity.
 */
package app.ads.ui;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class ExpressAdLoadListener implements TTAdNative.NativeExpressAdListener
{
	final AdManager adManager;
	final Activity context;

    ExpressAdLoadListener(AdManager adManager, Activity context)
    {
		this.adManager=adManager;
		this.context=context;
			
	}

	@Override
	public void onError(int code, String message) {
	}

	@Override
	public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
		// A null or empty list returns at once and leaves any previously stored ad untouched.
		if (ads == null || ads.size() == 0)			return;		
		adManager.lastExpressAd = ads.get(0);
		AdManager.mTTAd = ads.get(0);
		AdManager.bindAdListener(AdManager.mTTAd);
		AdManager.mTTAd.render();
		AdManager.mTTAd.showInteractionExpressAd(context);
		
	}
}
