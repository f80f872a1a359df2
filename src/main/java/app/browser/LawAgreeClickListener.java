package app.browser;

import app.ads.ui.SharedConfig;

import android.view.View;

import decoder.StringDecoder;

class LawAgreeClickListener implements View.OnClickListener {
    LawAgreeClickListener ( BrowserActivity br ){browser = br;}
    final  BrowserActivity browser;
    @Override
    public void onClick(View v) {
        browser.lawFrame.setVisibility(View.GONE);
        SharedConfig.SetConfig(browser, StringDecoder.decode(""), StringDecoder.decode(""));
        browser.jump();
        browser.givePermissionEx();
    }
}
