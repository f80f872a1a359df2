/*
 * Builds a full-width, content-height dialog that hosts a native express ad view next to confirm
 * and cancel text views. The constructor sizes the window and inflates the layout once, keeping
 * the view in contentView; onCreate then attaches that view. Because the layout exists right after
 * construction, setAd can fill the stored container before show. show skips display when the
 * owning activity is finishing or destroyed, and dismiss swallows exceptions. If the constructor
 * fails, a separate alert shows the exception text.
 */
package app.browser;

import app.ads.ui.AppUtils;
import app.browser.base.BaseDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class AdDialog extends BaseDialog {

    /**
     * Replaced by the screen width in the constructor and reused as the content view's width in
     * onCreate.
     */
    private int width = 0;
    /**
     * The start value 300 stays only if the constructor fails before it assigns WRAP_CONTENT.
     */
    private int height = 300;
    private TextView confirmView;
    private TextView cancelView;
    private RelativeLayout contentLayout;
    /**
     * Set by setPositiveButton.
     */
    DialogInterface.OnClickListener positiveListener = null;
    private View contentView;
    protected Context context;
    protected Resources resources;

    public AdDialog(Context context) {

        super(context, R.style.ad_dialog_style);

        // Setup failures are shown to the user as an alert with the exception's message rather
        // than thrown to the caller.
        try {
            this.context = context;
            resources = context.getResources();

            Window dialogWindow = this.getWindow();
            width = AppUtils.screenWidth;//上下文工具箱获取屏宽
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();    //获取对话框当前的参数值
            lp.width = width;
            lp.height = height;
            dialogWindow.setAttributes(lp);

            // Together with setCancelable(false) below, neither outside touches nor the back key
            // close the dialog.
            setCanceledOnTouchOutside(false);

            // Inflated here rather than in onCreate so contentLayout exists as soon as the dialog
            // is constructed.
            contentView = createContentView(context);
            setCancelable(false);

        } catch (Exception e) {
            showCommonMessage(context, e.getLocalizedMessage());
        }
    }

    /**
     * Returns without showing when context is null; otherwise shows a titled alert that closes on
     * an outside touch or through CancelDialogListener.
     */
    public static void showCommonMessage(Context context, String message) {

        if (context == null) return;

        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.common_message_title))
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.common_message_confirm), new CancelDialogListener())
                .create();

        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Uses the sizes chosen in the constructor, for example the screen width by WRAP_CONTENT.
        addContentView(contentView, new ViewGroup.LayoutParams(width, height));
    }


    /**
     * 所属Activity已结束或已销毁时不显示
     */
    @Override
    public void show() {

        // Requires the constructor's context to be an Activity, since it is cast here.
        Activity ac = (Activity) context;
        if (ac != null) {

            if (ac.isFinishing()) {
                return;
            }

            if (ac.isDestroyed()) {
                return;
            }
        }

        super.show();
    }

    @Override
    public void dismiss() {

        try {
            // Exceptions from dismissing, such as when the window is no longer attached, are
            // swallowed.
            super.dismiss();
        } catch (Exception ignored) {
        }
    }


    /**
     * 显示 style view 1
     */
    private View createContentView(Context mContext) {

        // Also stores the context in the mContext field inherited from BaseDialog.
        this.mContext = mContext;

        View itemView = View.inflate(mContext, R.layout.ad_dialog, null);
        contentLayout = itemView.findViewById(R.id.rl_content);

        confirmView = itemView.findViewById(R.id.tv_confirm);
        cancelView = itemView.findViewById(R.id.tv_cancel);

        confirmView.setOnClickListener(new DismissClickListener(this));
        cancelView.setOnClickListener(new CancelClickListener(this));

        return itemView;
    }


    /**
     * Stores the listener and returns this so calls can be chained.
     */
    public AdDialog setPositiveButton(String text, OnClickListener listener) {

        this.positiveListener = listener;

        return this;
    }


    /**
     * 设置广告
     */
    public void setAd(TTNativeExpressAd ad) {

        // Does nothing if the layout was never inflated. A non-null ad replaces any earlier ad
        // view, so only the latest remains; null hides the container.
        if (contentLayout != null) {

            if (ad != null) {

                contentLayout.setVisibility(View.VISIBLE);
                contentLayout.removeAllViews();
                contentLayout.addView(ad.getExpressAdView());

            } else {
                contentLayout.setVisibility(View.GONE);
            }
        }
    }

}
