/*
 * Click handler that loads the activity's home URL in the WebView and then triggers a random ad.
 */
package app.browser;

import app.ads.ui.AdManager;

import android.view.View;

class HomeClickListener implements View.OnClickListener {

    final BrowserActivity browserActivity;


    HomeClickListener(BrowserActivity browserActivity) {

        this.browserActivity = browserActivity;
    }


    @Override
    public void onClick(View v) {

        // A null WebView only skips the loading; the ad call below still runs.
        if (browserActivity.webView != null) {
            browserActivity.webView.loadUrl(browserActivity.homeUrl);
        }

        // 随机展示广告
        AdManager.addRandomAd(browserActivity.activity);
    }
}
