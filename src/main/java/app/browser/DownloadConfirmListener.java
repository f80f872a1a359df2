/*
 * Dialog confirm handler that starts a download of the URL held by its NetworkCheckTask, using
 * that task's context, and then closes the dialog, whatever button index it receives.
 */
package app.browser;

import app.ads.ui.AppUtils;

import android.content.DialogInterface;

class DownloadConfirmListener implements DialogInterface.OnClickListener {

    final NetworkCheckTask networkCheckTask;


    DownloadConfirmListener(NetworkCheckTask networkCheckTask) {

        this.networkCheckTask = networkCheckTask;
    }


    /**
     * 确定事件，开始下载
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // 1、开始下载
        AppUtils.startDownload(networkCheckTask.downloadUrl, networkCheckTask.context);
        // 2、关闭当前窗口
        dialog.dismiss();

    }
}
