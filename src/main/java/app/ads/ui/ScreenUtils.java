package app.ads.ui;

import android.content.Context;

/**
 * Screen measures that the app lays out with.
 */
public class ScreenUtils {

    /**
     * The status bar's height in pixels, or 0 where the system does not say.
     */
    public static int getStatusHeight(Context context) {
        // Looks up the platform's own dimen by name; 0 means it was not found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getDimensionPixelSize rounds to whole pixels.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
