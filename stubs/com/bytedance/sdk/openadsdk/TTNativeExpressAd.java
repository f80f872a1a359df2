package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Stand-in for the ad SDK's express ad: a placeholder view, shown in a page (getExpressAdView) or
 * as an interstitial over an activity; closing the interstitial tells the interaction listener.
 */
public class TTNativeExpressAd {

    private final View view;
    private AdInteractionListener listener;

    TTNativeExpressAd(View view) {
        this.view = view;
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** The placeholder view is ready as it is; there is nothing to render. */
    public void render() {
    }

    /** Shows the ad in a dialog over the activity; back or a touch outside closes it. */
    public void showInteractionExpressAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view, view.getLayoutParams());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // the view is let go, so that the page can show the same ad
                ((ViewGroup) view.getParent()).removeView(view);
                if (listener != null) {
                    listener.onAdDismiss();
                }
            }
        });
        dialog.show();
    }

    public interface AdInteractionListener {
        void onAdDismiss();
    }
}
