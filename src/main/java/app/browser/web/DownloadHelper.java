/*
 * Chrome client for the browser page that, on top of the file chooser it inherits, mirrors load
 * progress into a progress bar, forwards page titles to the page and shows a page's video full
 * screen. The constructor installs the client on the given web view, so building one is enough to
 * wire it up. Full screen adds the video's view over the window's decor view, sets a shared flag
 * in MainApplication and forces landscape; onHideCustomView undoes each of these steps.
 */
package app.browser.web;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import app.browser.AppConfig;
import app.browser.BrowserActivity;
import app.browser.FileChooserChromeClient;
import app.browser.MainApplication;

/**
 * The page's chrome client with all its jobs: the file chooser it inherits, the page's load
 * progress in the progress bar, the received title, and a page's video in full screen.
 */
public class DownloadHelper extends FileChooserChromeClient {

    final BrowserActivity page;
    final ProgressBar progressBar;
    final Activity activity;
    private View customView;

    public DownloadHelper(BrowserActivity page, WebView webView, ProgressBar progressBar, Activity activity) {
        super(page);
        this.page = page;
        this.progressBar = progressBar;
        this.activity = activity;
        // Setting this client replaces any chrome client set earlier on the same web view, such as
        // the one CustomWebView.setWebViewPage installs.
        webView.setWebChromeClient(this);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
        // The bar hides only at exactly 100: progress 99 keeps it visible, and 100 hides it.
        progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        page.onReceivedTitle(title);
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        MainApplication.isFullVideoPlaying = true;
        // Kept so that onHideCustomView can remove this same view from the decor view later.
        customView = view;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.showFullScreen(true);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onHideCustomView() {
        MainApplication.isFullVideoPlaying = false;
        // A hide with no shown view skips the removal but still resets the flag, the full screen
        // state and the orientation.
        if (customView != null) {
            ((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
            customView = null;
        }
        page.showFullScreen(false);
        // Restores the app's configured orientation rather than the one in use before the video:
        // portrait when the vertical flag is set, else landscape.
        activity.setRequestedOrientation(AppConfig.replaceflag_IS_VERTICAL ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
