package app.browser;

import app.ads.ui.AppUtils;

import android.os.Environment;
import android.view.View;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * The download panel's add button: downloads the address into the Downloads folder under its local name.
 */
class DownloadClickListener implements View.OnClickListener {

    // the panel's running task, for its pause and cancel buttons
    static BaseDownloadTask downloadTask;

    final BrowserActivity browser;
    final String url;


    DownloadClickListener(BrowserActivity browser, String url) {

        this.browser = browser;
        this.url = url;
    }


    @Override
    public void onClick(View v) {

        // The public Downloads folder, shared with other apps.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Two links with the same local name go to the same path.
        String path = new File(dir, AppUtils.getLocalName(url)).getAbsolutePath();
        // Each click replaces the static task, so pause and cancel act on the latest download
        // only.
        downloadTask = FileDownloader.getImpl().create(url)
                .setPath(path)
                .setListener(new DownloadProgressListener(this));
        downloadTask.start();
    }
}
