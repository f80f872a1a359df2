/*
 * Routes file-upload requests from pages in the com.tencent.smtt WebView to BrowserActivity. Each
 * entry point first stores the page's callback on the activity and then calls
 * openFileChooseProcess, so the callback is already set when that method runs. The three
 * openFileChooser overloads fill fileUploadCallback with a single-Uri callback, while
 * onShowFileChooser fills filePathCallbackAboveL with a Uri-array callback.
 */
package app.browser;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class FileChooserChromeClient extends WebChromeClient {

    final BrowserActivity fileChooserHandler;


    public FileChooserChromeClient(BrowserActivity fileChooserHandler) {

        this.fileChooserHandler = fileChooserHandler;
    }


    /**
     * The acceptType argument is ignored; every overload opens the same chooser.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        fileChooserHandler.fileUploadCallback = uploadMsg;
        fileChooserHandler.openFileChooseProcess();
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        fileChooserHandler.fileUploadCallback = uploadMsg;
        fileChooserHandler.openFileChooseProcess();
    }

    /**
     * The acceptType and capture arguments are ignored here as well.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        fileChooserHandler.fileUploadCallback = uploadMsg;
        fileChooserHandler.openFileChooseProcess();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback
            , FileChooserParams fileChooserParams) {
        // Only filePathCallbackAboveL is set here. Returning true tells the WebView the chooser is
        // handled and the callback will be invoked.
        fileChooserHandler.filePathCallbackAboveL = filePathCallback;
        fileChooserHandler.openFileChooseProcess();
        return true;
    }
}
