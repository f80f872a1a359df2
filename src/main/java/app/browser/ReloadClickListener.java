package app.browser;

import app.ads.ui.AdManager;

import android.view.View;

class ReloadClickListener implements View.OnClickListener{
    ReloadClickListener(BrowserActivity br){
        browser = br;
    }
    final BrowserActivity browser;
    @Override
    public void onClick(View v) {
        browser.webView.reload();
        AdManager.addRandomAd(browser.activity);
    }
}
