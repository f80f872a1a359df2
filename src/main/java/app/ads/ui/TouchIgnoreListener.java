/*
 * Returns false for every touch, so touches are never consumed and pass on to the view's normal
 * handling.
 */
package app.ads.ui;

import android.view.MotionEvent;
import android.view.View;

class TouchIgnoreListener implements View.OnTouchListener
{
    final FileChooserWebView webView;

    TouchIgnoreListener(FileChooserWebView webView)
    {
        this.webView = webView;
    }



	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return false;
	}
    

}
