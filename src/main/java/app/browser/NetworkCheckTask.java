package app.browser;

import app.ads.ui.AppUtils;
import app.browser.utils.NetworkUtils;

import android.content.Context;

class NetworkCheckTask implements Runnable {
    NetworkCheckTask(BrowserActivity browser, Context context, String downloadUrl)
    {
        this.browser = browser;
        this.context = context;
        this.downloadUrl = downloadUrl;
    }
    final BrowserActivity browser;
    final Context context;
    final String downloadUrl;
    @Override
    public void run() {
        if (browser.checkPermission() == false) {
            return;
        }
        if (NetworkUtils.isWifiAvailable(context)) {
            String fileName = AppUtils.getLocalName(downloadUrl);
            MessageDialog dialog = new MessageDialog(context, true);
            dialog.setTitleEx(browser.getString(R.string.iegbbjedegb));
            dialog.setCancelable(false);
            dialog.setMessageEx(String.format(context.getString(R.string.dfbaeddbebi), fileName))
                    .setPositiveButton(context.getString(R.string.decggfadedg), new DownloadConfirmListener(this))
                    .setNegativeButton(context.getString(R.string.hacfefaeehe), new NetworkCheckDismissListener(this)).show();
        } else if (NetworkUtils.isNetworkAvailable(context)) {

            try {
                MessageDialog dialog = new MessageDialog(context, true);
                dialog.setCancelable(false);
                dialog.setTitleEx(R.string.caecefbfejl);
                dialog.setMessageEx(R.string.cccbhjffefc)
                        .setPositiveButton(context.getString(R.string.decggfadedg), new DownloadConfirmListener(this))
                        .setNegativeButton(context.getString(R.string.hacfefaeehe), new DismissDialogListener(this)).show();
            } catch (Exception e1) {
            }
        }
    }
}
