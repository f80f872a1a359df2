/*
 * Handles long presses on a web view. When the browser activity grants permission and the press
 * hit an image, it offers a single-choice dialog of save options. The pick is handled by
 * SaveImageClickListener, which reads the hit result captured here.
 */
package app.ads.ui;

import app.browser.AppConfig;
import app.browser.BrowserActivity;
import app.browser.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

class ImageLongClickListener implements View.OnLongClickListener {
    final Activity context;
    final WebView webView;

    ImageLongClickListener(Activity context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    @Override
    public boolean onLongClick(View v) {
        // The context must be a BrowserActivity. Returning false leaves the long press unconsumed,
        // so the view's default handling still runs.
        if (!((BrowserActivity) context).checkPermission()) {
            return false;
        }
        //判断被点击的是图片,才可以进行保存

        WebView.HitTestResult result = webView.getHitTestResult();
        // Only plain images and images inside links count. Every other hit type falls through to
        // false.
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // With saving turned off in AppConfig, the press is still consumed, but no dialog
            // appears.
            if (AppConfig.replaceflag_IS_SAVEPIC) {
                PermissionHelper.givePermission(context);
                // The first three entries pass their index to PermissionHelper.saveBitmap. The
                // fourth, Cancel, has index 3 and only closes the dialog.
                String[] items = new String[]{context.getString(R.string.save_image_option_first), context.getString(R.string.save_image_option_second),
                        context.getString(R.string.save_image_option_third), context.getString(R.string.cancel)};
                AlertDialog alertDialog = new AlertDialog.Builder(context)
                        .setSingleChoiceItems(items, 0, new SaveImageClickListener(this, result)).create();
                alertDialog.setCancelable(true);
                alertDialog.setTitle(context.getString(R.string.dialog_title));
                alertDialog.show();
            }

            return true;
        }
        return false;
    }

}
