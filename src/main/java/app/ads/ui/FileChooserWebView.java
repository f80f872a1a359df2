package app.ads.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The X5 web view of the full-screen video screen; its touches go to the page as they come.
 */
public class FileChooserWebView extends WebView {

    public FileChooserWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set on getView() rather than on this object, and given this web view to refer back to.
        getView().setOnTouchListener(new TouchIgnoreListener(this));
    }
}
