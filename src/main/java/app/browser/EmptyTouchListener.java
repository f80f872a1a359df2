/*
 * Touch handler that always returns false, leaving every touch event to the view's own handling.
 */
package app.browser;

import android.view.MotionEvent;
import android.view.View;

class EmptyTouchListener implements View.OnTouchListener {

    final BrowserActivity browserActivity;


    EmptyTouchListener(BrowserActivity browserActivity) {

        this.browserActivity = browserActivity;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return false;
    }
}
