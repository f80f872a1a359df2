package app.browser;

import app.browser.utils.PermissionUtils;

import android.os.Build;
import android.view.View;

import decoder.StringDecoder;

class CameraClickListener  implements View.OnClickListener{
    final BrowserActivity browser;
    CameraClickListener(BrowserActivity b)
    {
        browser = b;
    }
    @Override
    public void onClick(View v) {

        String permission  =   StringDecoder.decode("");
        String [] perms = new String[]{permission};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.hasPermissions(browser, perms)) {
            PermissionUtils.requestPermissions(browser, perms, 100);
        }

        if (!AppConfig.replaceflag_IS_SHOW_AD) {
            browser.openCamera();
            return;
        }
        new MessageDialog(browser)
                .setTitleEx(browser.activity.getString(R.string.caecefbfejl))
                .setMessageEx(browser.getString(R.string.echbfeaeebq))
                .setPositiveButton(browser.activity.getString(R.string.decggfadedg), new CameraPermissionClickListener(this))
                .setNegativeButton(browser.activity.getString(R.string.hacfefaeehe), new EmptyDialogListener(this))
                .show();
    }
}
