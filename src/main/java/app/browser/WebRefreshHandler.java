/*
 * Pull-to-refresh handler for the browser's web view. A pull either reloads the current page or
 * loads the home URL, and a refresh task is posted on the frame one second later. Pulling is
 * allowed only at the top of the content.
 */
package app.browser;

import android.view.View;

import decoder.StringDecoder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class WebRefreshHandler extends PtrDefaultHandler {
    final BrowserActivity browser;
    final PtrClassicFrameLayout refreshLayout;

    WebRefreshHandler(BrowserActivity browser, PtrClassicFrameLayout refreshLayout) {
        this.browser = browser;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (browser.webView != null) {
            String url = browser.webView.getUrl();
            // When there is no current URL, or it ends with the decoded suffix, the home URL is
            // loaded instead of a reload.
            if (url == null || url.endsWith(StringDecoder.decode(""))) {
                browser.webView.loadUrl(browser.homeUrl);
            } else {
                browser.webView.reload();
            }
        }
        frame.postDelayed(new RefreshRunnable(this), 1000);
    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // canScrollVertically(-1) is true while the content can still scroll up, so a refresh is
        // refused until it reaches the top.
        return !content.canScrollVertically(-1);
    }
}
