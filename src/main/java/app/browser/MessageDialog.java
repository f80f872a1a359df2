package app.browser;

import app.browser.base.BaseDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.widget.TextView;

public class MessageDialog extends BaseDialog {
    private int width = 0;
    private int height = 300;
    private CharSequence titleText = null;
    private String messageText = null;
    private CharSequence positiveText = null;
    private CharSequence negativeText = null;
    protected Context context;
    protected Resources resources;
    DialogInterface.OnClickListener positiveListener = null;
    DialogInterface.OnClickListener negativeListener = null;
    private Object tag = null;

    public MessageDialog(Context context) {
        super(context, R.style.fadhfbeaeei);
        try
        {
            this.context = context;
            resources = context.getResources();
            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            width = context.getResources().getDimensionPixelSize(
                    R.dimen.baadbcaiefd);

            height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = width;
            lp.height = height;
            dialogWindow.setAttributes(lp);
            this.setCanceledOnTouchOutside(false);
            this.setCancelable(false);
        }
        catch(Exception e)
        {
            showCommonMessage(context, e.getLocalizedMessage());
        }

    }

    public MessageDialog(Context context_, boolean cancelable) {
        super(context_, R.style.fadhfbeaeei);
        try
        {
            this.context = context_;
            resources = context_.getResources();
            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            width = context_.getResources().getDimensionPixelSize(
                    R.dimen.baadbcaiefd);

            height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = width;
            lp.height = height;
            dialogWindow.setAttributes(lp);
            this.setCanceledOnTouchOutside(cancelable);
            this.setCancelable(cancelable);
        }
        catch(Exception e)
        {
            showCommonMessage(context_, e.getLocalizedMessage());
        }

    }

    public static void showCommonMessage(Context context, String hint) {
        if (context == null)
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(context.getString( R.string.gfdjadafebs)).setMessage(hint).setIcon(R.drawable.cghbgbhdefopush)
                .setPositiveButton(context.getString(R.string.decggfadedg),new CancelDialogListener());
        AlertDialog dialog = builder.create();
        Window win = dialog.getWindow();
        if (!(context instanceof Activity))
            win.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addContentView(createContentView(context), new ViewGroup.LayoutParams(width, height));
    }

    @Override
    public void show() {
        final Activity ac = (Activity)context;
        if(ac!=null) {
            if(ac.isFinishing())
                return;
            if(ac.isDestroyed())
                return;
        }
        super.show();
    }

    private void closeJsPrompt() {
        if (tag != null) {
            if (tag instanceof JsResult) {
                JsResult jsResult = (JsResult) tag;
                jsResult.cancel();
            }
        }
    }

    @Override
    public void dismiss() {
        try
        {
            super.dismiss();
        }catch(Exception e)
        {

        }
    }

    private  View createContentView(Context mContext) {
        this.mContext = mContext;
        View localView = View.inflate(this.mContext, R.layout.igbahaeeeef, null);
        TextView cancelView = localView.findViewById(R.id.cancel);
        TextView tvTips = localView.findViewById(R.id.tv_tips);
        TextView sureView = localView.findViewById(R.id.sure);

        TextView mContentText = localView.findViewById(R.id.content_text);
        mContentText.setText(Html.fromHtml(messageText));
        tvTips.setText(titleText);

        cancelView.setOnClickListener(new DialogConfirmClickListener(this));
        sureView.setOnClickListener(new PositiveClickListener(this));
        cancelView.setText(negativeText);
        sureView.setText(positiveText);
        return localView;
    }

    public MessageDialog setMessageEx(String messageText) {
        this.messageText = messageText;
        return this;
    }

    public MessageDialog setMessageEx(int id) {
        this.messageText = resources.getString(id);
        return this;
    }

    public MessageDialog setPositiveButton(String text,
                                           DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public MessageDialog setNegativeButton(String text,
                                           DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public MessageDialog setTitleEx(CharSequence text) {
        this.titleText = text;
        return this;
    }

    public MessageDialog setTitleEx(int id) {
        this.titleText = resources.getString(id);
        return this;
    }

    public MessageDialog setTitleIcon(int id) {
        return this;
    }

    public MessageDialog setTag(Object aTag) {
        this.tag = aTag;
        return this;
    }

    public MessageDialog setHeight(int value) {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        lp.height = value;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public MessageDialog setSize(int w, int h) {
        height = h;
        width = w;
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        lp.height = height;
        dialogWindow.setAttributes(lp);
        return this;
    }

}
