/*
 * Base for splash-screen controllers that load into a container and are destroyed by subclasses.
 * jump hides the welcome screen of a BrowserActivity. jumpWhenCanClick opens BrowserActivity and
 * finishes the current activity, but only once canJumpImmediately is set.
 */
package app.ads.ui;

import app.browser.BrowserActivity;

import android.app.Activity;
import android.widget.RelativeLayout;

public abstract class SplashController {

    protected Activity activity;
    public boolean canJumpImmediately = false;

    public SplashController(Activity activity) {
        this.activity = activity;
    }

    public abstract void load(RelativeLayout container);

    /**
     * 隐藏欢迎页
     */
    protected void jump() {
        BrowserActivity activity = (BrowserActivity) this.activity;
        activity.hideWelcome();
    }

    /**
     * 可跳转时打开主页面并关闭当前页面，否则标记为可跳转
     */
    protected void jumpWhenCanClick() {
        // The first call only sets the flag, and a second call switches screens. Likewise, onPause
        // sets the flag, so the following onResume switches at once.
        if (canJumpImmediately) {
            AppUtils.goActivity(activity, BrowserActivity.class);
            activity.finish();
        } else {
            canJumpImmediately = true;
        }
    }

    public void onResume() {
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
    }

    public void onPause() {
        canJumpImmediately = true;
    }

    public abstract void destroy();

}
