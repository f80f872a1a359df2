package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Stand-in for the ad SDK's full-screen video ad: its placeholder view in a full-screen dialog
 * over the activity (no video is played); back closes it.
 */
public class TTFullScreenVideoAd {

    private final View view;

    TTFullScreenVideoAd(View view) {
        this.view = view;
    }

    public void showFullScreenVideoAd(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view, view.getLayoutParams());
        dialog.show();
    }
}
