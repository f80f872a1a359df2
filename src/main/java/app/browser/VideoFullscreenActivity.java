/*
 * Hosts a file-chooser web view for video. onCreate loads a fixed page, makes the window format
 * transparent, enables overscroll and registers a WebJsBridge for page script. Four final methods
 * each build a Bundle of two booleans and an int mode, show a toast and pass the Bundle to the web
 * view extension's invokeMiscMethod. They differ only in those values and do nothing when the
 * extension is null. Orientation changes are caught and logged.
 */
package app.browser;

import app.ads.ui.FileChooserWebView;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import decoder.StringDecoder;

public class VideoFullscreenActivity extends Activity {

    FileChooserWebView x5WebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_fullscreen);
        x5WebView = findViewById(R.id.web_filechooser);

        x5WebView.loadUrl(StringDecoder.decode(""));

        getWindow().setFormat(PixelFormat.TRANSPARENT);
        x5WebView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        x5WebView.addJavascriptInterface(new WebJsBridge(VideoFullscreenActivity.this), StringDecoder.decode(""));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any exception raised while handling the configuration change is printed rather than
        // propagated, so it cannot end the activity.
        try {
            super.onConfigurationChanged(newConfig);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            } else {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both booleans are false with mode 2. disableX5FullscreenFunc differs only in setting the
     * first boolean true.
     */
    final void enableX5FullscreenFunc() {

        if (x5WebView.getX5WebViewExtension() != null) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
            Bundle data = new Bundle();

            data.putBoolean(StringDecoder.decode(""), false);
            data.putBoolean(StringDecoder.decode(""), false);
            data.putInt(StringDecoder.decode(""), 2);
            x5WebView.getX5WebViewExtension()
                    .invokeMiscMethod(StringDecoder.decode(""), data);
        }
    }

    /**
     * The first boolean is true, the second false, with mode 2. This is the only method of the
     * four that sets the first flag.
     */
    final void disableX5FullscreenFunc() {
        if (x5WebView.getX5WebViewExtension() != null) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
            Bundle data = new Bundle();


            data.putBoolean(StringDecoder.decode(""), true);
            data.putBoolean(StringDecoder.decode(""), false);
            data.putInt(StringDecoder.decode(""), 2);


            x5WebView.getX5WebViewExtension()
                    .invokeMiscMethod(
                            StringDecoder.decode(""), data);
        }
    }

    /**
     * The second boolean is true with mode 2. It is the only method of the four that sets that
     * flag.
     */
    final void enableLiteWndFunc() {
        if (x5WebView.getX5WebViewExtension() != null) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
            Bundle data = new Bundle();

            data.putBoolean(StringDecoder.decode(""), false);
            data.putBoolean(StringDecoder.decode(""), true);
            data.putInt(StringDecoder.decode(""), 2);

            x5WebView.getX5WebViewExtension()
                    .invokeMiscMethod(
                            StringDecoder.decode(""), data);
        }
    }

    /**
     * The only method of the four that passes mode 1. Both booleans are false, as in
     * enableX5FullscreenFunc.
     */
    final void enablePageVideoFunc() {
        if (x5WebView.getX5WebViewExtension() != null) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
            Bundle data = new Bundle();

            data.putBoolean(StringDecoder.decode(""), false);
            data.putBoolean(StringDecoder.decode(""), false);
            data.putInt(StringDecoder.decode(""), 1);

            x5WebView.getX5WebViewExtension()
                    .invokeMiscMethod(
                            StringDecoder.decode(""), data);
        }
    }
}
