/*
 * Robolectric tests that start the whole app through AppStart with ads switched on or off, and
 * check where ads appear: the splash in the welcome panel, the info-flow ad in a popped dialog and
 * in the exit AdDialog, the timed video ad, and the random ads behind the buttons and the camera
 * prompt. An ad counts as present when a TextView reading "Ad" sits in the expected container.
 * Every test starts through start, which clears AdManager's static ad fields first. Tests that
 * draw random ads replace AdManager.random with a fixed answer.
 */
package app.ads.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.browser.AdDialog;
import app.browser.AppConfig;
import app.browser.AppStart;
import app.browser.BrowserActivity;
import app.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Random;

/** The ads, run from the app's start through the ad SDK's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** A random source that always gives the same answer. */
    private static Random fixed(final boolean value) {
        // Only nextBoolean is overridden; every other method of the returned Random still gives
        // random values.
        return new Random() {
            @Override
            public boolean nextBoolean() {
                return value;
            }
        };
    }

    /** The start of an app built with ads on: initApp runs with the builder's values, as at its start. */
    private static BrowserActivity start(boolean ads) {
        // The flags are set before initApp and before the start, so the app reads them as it would
        // at launch.
        AppStart.configure("http://127.0.0.1/home.html");
        AppConfig.replaceflag_IS_SHOW_AD = ads;
        AppConfig.replaceflag_IS_SHOW_EXITDIALOG = true;
        AppUtils.initApp(RuntimeEnvironment.getApplication());
        // Static ad fields survive between tests in the same process, so they are cleared before
        // each start.
        AdManager.mTTAd = null;
        AdManager.getInstance().lastExpressAd = null;
        return AppStart.start().get();
    }

    /** The placeholder ad shown in a dialog's content, or null. */
    private static View adIn(Dialog dialog) {
        ViewGroup content = dialog.findViewById(android.R.id.content);
        View child = content.getChildCount() > 0 ? content.getChildAt(0) : null;
        // Only the content's first child is checked, and only a TextView reading exactly "Ad"
        // counts; anything else yields null.
        return child instanceof TextView && "Ad".equals(((TextView) child).getText().toString()) ? child : null;
    }

    @Test
    public void splashAdShowsInWelcomePanelUntilSkippedThenWelcomeHides() {
        BrowserActivity activity = start(true);
        ViewGroup panel = activity.findViewById(R.id.rl_add);
        assertEquals(1, panel.getChildCount());
        TextView ad = (TextView) panel.getChildAt(0);
        assertEquals("Ad", ad.getText().toString());
        // The splash ad is sized to the screen width that initApp measured.
        assertEquals(AppUtils.screenWidth, ad.getLayoutParams().width);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.divWelcome).getVisibility());

        // After the click, the welcome panel must be GONE rather than merely INVISIBLE.
        ad.performClick(); // the splash's skip
        assertEquals(View.GONE, activity.findViewById(R.id.divWelcome).getVisibility());
    }

    @Test
    public void infoFlowAdPopsAtStartAndIsShownInAdDialogOnExit() {
        BrowserActivity activity = start(true);
        Dialog popped = ShadowDialog.getLatestDialog();
        assertNotNull(adIn(popped));
        // The popped view is the very view held by AdManager.mTTAd.
        assertSame(AdManager.mTTAd.getExpressAdView(), adIn(popped));
        popped.dismiss(); // the user closes it
        // After the dismissal, the held ad reference must be cleared within a short idle.
        AppStart.idle(10);
        assertNull(AdManager.mTTAd);

        activity.exit();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AdDialog);
        assertTrue(dialog.isShowing());
        ViewGroup slot = dialog.findViewById(R.id.rl_content);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals(1, slot.getChildCount());
        assertEquals("Ad", ((TextView) slot.getChildAt(0)).getText().toString());
    }

    @Test
    public void popVideoAdCountsDownThenShowsFullScreen() {
        // Sets the video ad span before the start, so the countdown runs under this value.
        AppConfig.replaceflag_POPVEDIOAD_SPAN = "1";
        BrowserActivity activity = start(true);
        ShadowDialog.getLatestDialog().dismiss(); // the info-flow ad popped at start
        TextView info = activity.findViewById(R.id.txtAdInfo);
        assertEquals(View.VISIBLE, info.getVisibility());
        AppStart.idle(10_000);
        String early = info.getText().toString();
        AppStart.idle(20_000);
        // After further idling, the countdown text must have dropped, and no dialog is showing
        // yet.
        assertTrue(Integer.parseInt(info.getText().toString()) < Integer.parseInt(early));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The longer idle passes the countdown; the video ad dialog then shows with the ad at full
        // screen height.
        AppStart.idle(31_000);
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        View ad = adIn(video);
        assertNotNull(ad);
        assertEquals(AppUtils.screenHeight, ad.getLayoutParams().height);
    }

    @Test
    public void randomAdOnReloadAndHomeOnlyWhenDrawnAndAlwaysOnCameraPrompt() {
        BrowserActivity activity = start(true);
        ShadowDialog.getLatestDialog().dismiss();

        // With nextBoolean fixed to false, the two button clicks draw no ad, so nothing is loaded
        // and no dialog shows.
        AdManager.random = fixed(false);
        activity.findViewById(R.id.btnHome1).performClick();
        activity.findViewById(R.id.btnMore).performClick();
        AppStart.idle(100);
        assertNull(AdManager.mTTAd);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The camera prompt shows an ad even while the draw is false, once its confirm button is
        // clicked.
        activity.findViewById(R.id.QR_code_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        AppStart.idle(100);
        assertNotNull(AdManager.mTTAd);
        assertSame(AdManager.mTTAd.getExpressAdView(), adIn(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().dismiss();

        // With the draw fixed to true, each button now brings up an ad dialog.
        AdManager.random = fixed(true);
        activity.findViewById(R.id.btnMore).performClick();
        AppStart.idle(100);
        assertNotNull(adIn(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().dismiss();
        activity.findViewById(R.id.btnHome1).performClick();
        AppStart.idle(100);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(adIn(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void withAdsOffNothingIsLoaded() {
        // With ads off, a short video span, a true draw, a direct addRandomAd call and a long idle
        // must still load nothing.
        AppConfig.replaceflag_POPVEDIOAD_SPAN = "1";
        BrowserActivity activity = start(false);
        AdManager.random = fixed(true);
        activity.findViewById(R.id.btnHome1).performClick();
        activity.findViewById(R.id.btnMore).performClick();
        AdManager.addRandomAd(true, activity);
        AppStart.idle(61_000);
        activity.exit();
        AppStart.idle(100);

        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.rl_add)).getChildCount());
        assertNull(AdManager.mTTAd);
        assertNull(AdManager.getInstance().lastExpressAd);
        // Every dialog shown during the run is checked, not only the latest one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof AdDialog);
            assertNull(adIn(dialog));
        }
        // At least the plain exit dialog has shown, so the loop above did not pass on an empty
        // list.
        assertNotEquals(0, ShadowDialog.getShownDialogs().size()); // the plain exit dialog
    }
}
