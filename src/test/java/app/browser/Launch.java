package app.browser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start, with Robolectric as the host (not one of the tests: surefire's default includes
 * skip this name). Run: mvn -q test -Dtest=Launch -Durl=http://127.0.0.1:8000/ [-Dcolor=#3367D6]
 * [-Dbars=true] [-Dpng=target/screen.png]. It sets the builder's values after the application has started,
 * starts BrowserActivity, lets the welcome countdown run, prints what the web view loaded and the
 * screen's texts, and writes a PNG of the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    /**
     * Order matters: configure, then the flags, then start(), so that BrowserActivity is created
     * with these values. The welcome container is checked once before the countdown and once after
     * it.
     */
    @Test
    public void start() throws Exception {
        AppStart.configure(System.getProperty("url", "http://127.0.0.1:8000/"));
        AppConfig.replaceflag_STATUSBARCOLOR = System.getProperty("color", "#3367D6");
        AppConfig.replaceflag_IS_SHOW_TOP_SEARCHBAR = Boolean.parseBoolean(System.getProperty("bars", "true"));
        // The bottom bar follows the same property as the top bar, so one -Dbars switch shows or
        // hides both.
        AppConfig.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR = AppConfig.replaceflag_IS_SHOW_TOP_SEARCHBAR;
        BrowserActivity browser = AppStart.start().get();
        System.out.println("welcome shown: " + browser.welcomeContainer.isShown());
        // Runs the welcome countdown before the second check, so the two prints show the container
        // before and after it.
        AppStart.idle(3100);
        System.out.println("welcome shown: " + browser.welcomeContainer.isShown());
        System.out.println("web view loaded: " + browser.webView.getUrl());
        View screen = browser.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(screen, texts);
        System.out.println("screen texts:" + texts);
        // A view that has not been laid out has width or height 0, and createBitmap throws on a
        // size of 0. The max keeps the bitmap at least 1x1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        String png = System.getProperty("png", "target/screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png);
    }

    /**
     * Walks the tree depth-first, in child order. A hidden view is skipped with all of its
     * children, since isShown is false under a hidden parent.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field gives its hint instead. A null hint is appended as "null".
            texts.append(" [").append(text.getText().length() > 0 ? text.getText() : text.getHint()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
