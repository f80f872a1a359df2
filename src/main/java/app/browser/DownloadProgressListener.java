/*
 * Receives download callbacks from FileDownloader and shows them in the browser activity, which it
 * reaches through the click listener it holds. Progress rewrites the download info label with the
 * file name, the bytes so far over the total, a percentage and the speed. On error or completion
 * it hides the download view on the UI thread and shows a toast. Completion also passes the saved
 * file to the APK installer. The other callbacks only run the library defaults.
 */
package app.browser;

import app.ads.ui.FileSizeUtils;
import app.ads.ui.ToastUtils;
import app.web.util.ApkInstaller;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;

import decoder.StringDecoder;

import java.io.File;
import java.text.DecimalFormat;

class DownloadProgressListener extends FileDownloadSampleListener {
    final DownloadClickListener downloadClickListener;


    DownloadProgressListener(DownloadClickListener downloadClickListener) {
        this.downloadClickListener = downloadClickListener;
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.pending(task, soFarBytes, totalBytes);
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.progress(task, soFarBytes, totalBytes);
        // Joins the two formatted sizes with a slash: bytes so far, then the total.
        String sofarFileSize = FileSizeUtils.formatFileSize(soFarBytes) + "/" + FileSizeUtils.formatFileSize(totalBytes);
        String progress = StringDecoder.decode("");
        // The guard skips the division when the total is unknown or zero, since a zero divisor
        // would throw ArithmeticException. The percentage then keeps its default text.
        if (totalBytes > 0) {
            // Multiplying by 100L first works in long arithmetic, so large files cannot overflow
            // int. For example, 512 of 2048 bytes gives 51200 / 2048 = 25 before formatting.
            progress = new DecimalFormat(StringDecoder.decode("")).format((soFarBytes * 100L / totalBytes)) + "%";
        }
        // The speed is multiplied by 1024 so that it goes through the same byte-size formatter as
        // the two sizes.
        downloadClickListener.browser.downloadInfoLabel.setText(task.getFilename() + "\n" + String.format(downloadClickListener.browser.getString(R.string.download_progress_format), sofarFileSize, progress, FileSizeUtils.formatFileSize(task.getSpeed() * 1024)));
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        super.error(task, e);
        // runOnUiThread runs the hide task at once when already on the UI thread and queues it
        // otherwise.
        downloadClickListener.browser.runOnUiThread(new HideViewTask(this));
        ToastUtils.showLongToast(downloadClickListener.browser, String.format(downloadClickListener.browser.getString(R.string.download_failed_format), task.getFilename()));
    }

    @Override
    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.paused(task, soFarBytes, totalBytes);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        super.completed(task);
        downloadClickListener.browser.runOnUiThread(new HideViewTask(this));
        // Installation starts before the toast, using the path where the library saved the file.
        ApkInstaller.installApk(downloadClickListener.browser.activity, new File(task.getTargetFilePath()));
        ToastUtils.showLongToast(downloadClickListener.browser, String.format(downloadClickListener.browser.getString(R.string.download_saved_format), task.getTargetFilePath()));
    }

    @Override
    protected void warn(BaseDownloadTask task) {
        super.warn(task);
    }
}
