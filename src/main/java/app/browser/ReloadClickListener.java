package app.browser;

import app.ads.ui.AdManager2;

import android.view.View;

class ReloadClickListener implements View.OnClickListener{
    ReloadClickListener(BrowserActivity br){
        browser = br;
    }
    final BrowserActivity browser;
    @Override
    public void onClick(View v) {
        browser.webView.reload();
        AdManager2.addRandomAd(browser.activity);
    }
}
