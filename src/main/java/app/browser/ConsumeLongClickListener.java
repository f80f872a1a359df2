/*
 * Long-click handler that always returns true, marking every long press as handled so no default
 * long-press action follows.
 */
package app.browser;

import android.view.View;

class ConsumeLongClickListener implements View.OnLongClickListener {

    final BrowserActivity browserActivity;


    ConsumeLongClickListener(BrowserActivity browserActivity) {

        this.browserActivity = browserActivity;
    }


    @Override
    public boolean onLongClick(View v) {

        return true;
    }
}
