/*
 * Maps the index of the tapped chooser item to a BrowserActivity action.
 */
package app.browser;

import android.content.DialogInterface;

class ChooserClickListener implements DialogInterface.OnClickListener {

    final BrowserActivity browserActivity;


    ChooserClickListener(BrowserActivity browserActivity) {

        this.browserActivity = browserActivity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Index 0 takes a photo, 1 calls openFileChooseProcess and 2 calls openFilesChooseProcess;
        // any other index does nothing.
        switch (which) {
            case 0:
                browserActivity.takePhoto();
                break;
            case 1:
                browserActivity.openFileChooseProcess();
                break;
            case 2:
                browserActivity.openFilesChooseProcess();
                break;
        }

    }
}
