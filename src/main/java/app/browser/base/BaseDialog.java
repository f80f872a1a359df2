package app.browser.base;

import android.app.Dialog;
import android.content.Context;

/**
 * Common base of the app's own dialogs: a plain dialog with a theme, keeping the context that
 * built its content.
 */
public class BaseDialog extends Dialog {

    /**
     * The context given at construction, kept for subclasses that build the dialog's content.
     */
    protected Context mContext;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }
}
