/*
 * Checks four small rules by calling each target directly: how BrowserActivity turns URL-bar text
 * into an address or a search, how AppUtils keeps a download's local name, how RegistrationGate
 * decodes its expiry field, and how ToastUtils shows a toast from a thread without a Looper.
 */
package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.ads.ui.AppUtils;
import app.ads.ui.RegistrationGate;
import app.ads.ui.ToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The rules that the screens rest on: the URL bar's address or search, a download's local name, the gate's expiry field, a toast. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void emptyTextSearchesAndNoTextIsNoAddress() {
        AppStart.configure("http://127.0.0.1/home");
        BrowserActivity browser = AppStart.start().get();
        assertFalse(BrowserActivity.isNetworkUrl(null));
        assertFalse(BrowserActivity.isNetworkUrl(""));
        // Empty text is treated as a search with no words and yields the search-engine constant as
        // it stands, while null yields an empty string.
        assertEquals(AppConfig.replaceflag_search_engine_baidu, browser.formatUrl(""));
        assertEquals("", browser.formatUrl(null));
    }

    @Test
    public void serverNamedFileKeepsItsNameOnce() {
        String url = "http://127.0.0.1/get?id=7";
        AppUtils.putEndLocalName(url, "[attachment; filename=\"report.pdf\"]");
        assertEquals("report.pdf", AppUtils.getLocalName(url));
        // A later disposition for the same URL does not replace the name stored first.
        AppUtils.putEndLocalName(url, "[attachment; filename=\"other.pdf\"]");
        assertEquals("report.pdf", AppUtils.getLocalName(url));
        String plain = "http://127.0.0.1/plain";
        // With no filename= part, the whole raw string becomes the name.
        AppUtils.putEndLocalName(plain, "[inline]");
        assertEquals("[inline]", AppUtils.getLocalName(plain));
    }

    @Test
    public void expiryFieldIsAHexMultipleOf23() {
        assertEquals(1, RegistrationGate.hexDecode("17"));
        // 0xe6 is 230, ten times 23; 0x18 is 24, not a multiple, so it gets -1 like bad hex or
        // empty text.
        assertEquals(10, RegistrationGate.hexDecode("e6"));
        assertEquals(-1, RegistrationGate.hexDecode("18"));
        assertEquals(-1, RegistrationGate.hexDecode("zz"));
        assertEquals(-1, RegistrationGate.hexDecode(""));
    }

    @Test
    public void toastFromAThreadWithoutLooperIsShownByTheMainThread() throws Exception {
        // Clears the static toast that ToastUtils holds, so no toast left by an earlier test is
        // reused.
        ReflectionHelpers.setStaticField(ToastUtils.class, "toast", null);
        Thread worker = new Thread(() -> ToastUtils.show(RuntimeEnvironment.getApplication(), "from a worker"));
        worker.setDaemon(true);
        worker.start();
        // The worker must return from show rather than block; the main looper is then run so the
        // toast posted to it appears.
        worker.join(5000);
        assertFalse(worker.isAlive());
        AppStart.idle(10);
        assertEquals("from a worker", ShadowToast.getTextOfLatestToast());
    }
}
