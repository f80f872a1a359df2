/*
 * Runs a configurable in-app browser whose behaviour is switched by the static replaceflag_
 * settings: onCreate sets window mode, optional welcome/agreement screen, ads, update and
 * registration checks, then posts message 1 to delayHandler for later page setup. init picks one
 * of two web views, configures it, and either loads the start page at once through jump or leaves
 * that to the welcome flow. File uploads keep pending web callbacks in fields that camera, chooser
 * and cancel paths must each answer through onActivityResult or releaseUpload. EventBus messages,
 * registered in onCreate and unregistered in onDestroy, route URL loads, video-ad timers and
 * orientation checks back into the activity.
 */
package app.browser;

import app.browser.web.CustomWebView;
import app.browser.web.DownloadHelper;
import app.ads.ui.AdManager;
import app.ads.ui.AppUtils;
import app.ads.ui.DialogHelper;
import app.browser.ui.EventBusRegistry;
import app.ads.ui.EventMessage;
import app.ads.ui.NetUtils;
import app.ads.ui.PermissionHelper;
import app.ads.ui.PermissionRequester;
import app.ads.ui.PrefsHelper;
import app.ads.ui.RegistrationGate;
import app.ads.ui.SharedConfig;
import app.ads.ui.SplashAd;
import app.ads.ui.SplashController;
import app.ads.ui.ThreadUtil;
import app.ads.ui.ToastUtils;
import qrscan.activity.CameraChecker;
import qrscan.activity.QrScanActivity;

import static app.browser.AppConfig.*;
import static decoder.StringDecoder.decode;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.utils.TbsLog;
import com.umeng.commonsdk.UMConfigure;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrowserActivity extends Activity {

    /**
     * Tag for every Log.e call in this class.
     */
    private static final String TAG = "==";

    public static final int MODE_NONE = 0;
    private static final int STATE_IDLE = 1;
    private static final int PROGRESS_MAX = 100;
    private static final int LAYOUT_PADDING = 14;
    /**
     * Shared by openFileChooseProcess and openFilesChooseProcess, so both choosers return through
     * the same branch of onActivityResult.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 10000;

    /**
     * Static and seeded when the class loads, so a back press within two seconds of that moment
     * exits at once without the toast.
     */
    private static long lastBackPressTime = System.currentTimeMillis();

    public Activity activity;
    /**
     * Single-Uri upload callback, answered with one Uri or null; pairs with
     * filePathCallbackAboveL, which takes an array of Uris instead.
     */
    public ValueCallback<Uri> fileUploadCallback;
    public ValueCallback<Uri[]> filePathCallbackAboveL;
    /**
     * Created in init after the progress bar is bound, so it is null until init has run.
     */
    public DownloadHelper downloader;

    private ImageButton backButton, forwardButton, exitButton, homeButton;
    private ImageButton moreButton;
    /**
     * Only toggled visible or hidden in onCreate; page loading goes through webView, which init
     * binds to this view or to webview2.
     */
    private CustomWebView primaryWebView;
    private ImageView qrCodeIcon;
    private AlertDialog permissionDialog;
    private LinearLayout videoContainer;

    private ProgressBar progressBar = null;

    /**
     * Built in the constructor so it already exists when onCreate posts its delayed message and
     * when onDestroy clears it.
     */
    Handler delayHandler;
    private boolean isFullScreen;
    int progress;
    private URL intentUrl;
    private String id = decode("");
    private boolean hasStoragePermission;
    /**
     * Alpha values for the back and forward buttons: 120 shows a dimmed button when the web view
     * cannot move that way, 255 a fully opaque one.
     */
    private final int disabledAlpha = 120, enabledAlpha = 255;
    private final int retryCount = 0;

    Handler mainHandler = ThreadUtil.getHandler();
    /**
     * Built in onCreate from the configured home page plus a query parameter carrying the device
     * id; loaded by jump when no intent URL was given.
     */
    String homeUrl = "";
    ViewGroup welcomeContainer;
    ViewGroup websiteContainer;
    EditText searchText;
    ImageView welcomeImage;
    FrameLayout lawFrame, websiteFrame;
    TextView disagreeText, agreeText, counterText, adInfoText;
    RelativeLayout addLayout;
    SplashController welcomeAdLoader;
    View downloadPanel;
    TextView downloadInfoLabel;
    Button pauseButton, addButton;
    private Button cancelButton;
    WebView welcomeWebView;
    CustomWebView webView;
    boolean isLoaded = false;


    /**
     * Creates delayHandler before any lifecycle callback, holding a reference back to this
     * activity.
     */
    public BrowserActivity() {
        delayHandler = new PageLoadHandler(this);
    }

    /**
     * Runs only once the user counts as agreed, either from the stored agreement or because no
     * welcome screen is shown; analytics start only with a non-empty app key.
     */
    final void givePermissionEx() {
        if (!replaceflag_UMENG_APPKEY.equals("")) {
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        }
        if (replaceflag_IS_SHOW_PERMISSION_ONLOAD) {
            PermissionHelper.givePermissionSimple(this, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setRequestedOrientation(replaceflag_IS_VERTICAL ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // When the launch merely brought an existing task to the front, this instance closes
        // before any layout or setup runs.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // The stored agreement value is compared with a fixed value; with the welcome screen
        // disabled there is no agreement step, so the user counts as agreed.
        String agreeValue = SharedConfig.GetConfig(this, decode(""), decode(""));
        boolean isAgree = agreeValue.equals(decode(""));
        if (!replaceflag_IS_SHOW_WELCOME) isAgree = true;
        if (isAgree)
            givePermissionEx();
        // requestWindowFeature must precede setContentView, which is why the full-screen setup
        // comes before the layout is inflated.
        if (replaceflag_IS_FULL_SCREEN) {
            this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow()
                    .setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ThreadUtil.setStatusBarColor(this, Color.parseColor(replaceflag_STATUSBARCOLOR));
        setContentView(R.layout.hadcddjceac);
        homeUrl = replaceflag_mHomeUrl;
        // Picks the separator from the existing query: a home URL without '?' gets '?', one that
        // already has a query gets '&', before the key and unique id are appended.
        homeUrl += homeUrl.contains("?") ? "&" : "?";
        homeUrl += decode("") + RegistrationGate.getUniqueId(this);
        // Paired with the unregister call in onDestroy.
        EventBusRegistry.register(this);
        Intent intent = getIntent();
        if (intent != null) {
            // A launch without data makes getData() null; the NullPointerException lands in the
            // generic catch, leaving intentUrl null so jump falls back to homeUrl.
            try {
                intentUrl = new URL(intent.getData().toString());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
        }
        try {
            if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow()
                        .setFlags(
                                android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                                android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
        adInfoText = findViewById(R.id.txtAdInfo);
        welcomeContainer = findViewById(R.id.divWelcome);
        websiteContainer = findViewById(R.id.divWebsite);
        primaryWebView = findViewById(R.id.webview1);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings when capture is
        // not allowed.
        if (!replaceflag_IS_ALLOW_CAPTURE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        initButtonListeners();
        PtrClassicFrameLayout ptrFrame = findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        // Only one web view host is shown: the pull-to-refresh frame (holding webview2) or
        // webview1, matching the view init later picks.
        primaryWebView.setVisibility(replaceflag_IS_WEB_DOWNPULL ? View.GONE : View.VISIBLE);
        ptrFrame.setVisibility(replaceflag_IS_WEB_DOWNPULL ? View.VISIBLE : View.GONE);

        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(new WebRefreshHandler(this, ptrFrame));
        // Message 1 is handled by PageLoadHandler after 10 ms, so it runs after onCreate has
        // returned and the layout is attached.
        delayHandler.sendEmptyMessageDelayed(1, 10);
        if (replaceflag_IS_SHOW_AD)
            AdManager.getInstance().getAd(this, replaceflag_infoFlowAd);

        if (replaceflag_IS_SHOW_TIPSDIALOG)
            DialogHelper.show(this, replaceflag_TIPS_DIALOG_INFO, replaceflag_TIPS_DIALOG_URL, replaceflag_IS_CAN_CANCEL_TIPSDIALOG);
        if (replaceflag_IS_SHOW_CHECKVERSION)
            NetUtils.checkUpdate(this, replaceflag_CHECKVERSION_URL, replaceflag_CHECKVERSION_EVERYTIME);
        if (replaceflag_IS_SHOW_REGMACHINE)
            RegistrationGate.show(this, replaceflag_REGMACHINE_TIPS, replaceflag_REGMACHINE_SECRET);
        // The span is read as whole minutes; a non-numeric value makes parseInt throw here and
        // aborts onCreate.
        if (Integer.parseInt(replaceflag_POPVEDIOAD_SPAN) > 0)
            popVideoAd();
        welcomeContainer.setVisibility(replaceflag_IS_SHOW_WELCOME ? View.VISIBLE : View.GONE);
        EditText tmpEditText = new EditText(this);
        tmpEditText.setOnTouchListener(new EmptyTouchListener(this));
        downloadInfoLabel = findViewById(R.id.mSingleDownloadInfoLabel);
        addButton = findViewById(R.id.mSingleDownloadAddBtn);
        pauseButton = findViewById(R.id.mSingleDownloadPauseBtn);
        cancelButton = findViewById(R.id.mSingleDownloadCancelBtn);
        downloadPanel = findViewById(R.id.divDownload);
        if (!replaceflag_IS_ALLOW_CAPTURE)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Everything below belongs to the welcome screen; without it, the page load is left to
        // init through jump.
        if (!replaceflag_IS_SHOW_WELCOME)
            return;
        addLayout = findViewById(R.id.rl_add);
        welcomeImage = findViewById(R.id.iv_welcome);
        welcomeWebView = findViewById(R.id.fbfjeiicear);
        lawFrame = findViewById(R.id.iv_Law);
        disagreeText = findViewById(R.id.tv_disagree);
        agreeText = findViewById(R.id.tv_agree);
        websiteFrame = findViewById(R.id.frmWebsite);
        counterText = findViewById(R.id.counterDown);
        // A user who has not agreed yet, when laws must be accepted, sees the agreement frame and
        // no countdown; otherwise the welcome ad starts loading.
        if (!isAgree && replaceflag_IS_SHOW_REGLAWS) {
            if (counterText != null) {
                counterText.setVisibility(View.GONE);
            }
            if (lawFrame != null) {
                lawFrame.setVisibility(View.VISIBLE);
            }
        } else {
            if (lawFrame != null) {
                lawFrame.setVisibility(View.GONE);
            }
            initWelcome();
        }
        findViewById(R.id.tv_disagree).setOnClickListener(new ToastClickListener(this));
        findViewById(R.id.tv_agree).setOnClickListener(new LawAgreeClickListener(this));
        findViewById(R.id.iv_welcome).setOnClickListener(new CounterClickListener(this, isAgree));
        findViewById(R.id.counterDown).setOnClickListener(new CounterClickListener(this, isAgree));
        findViewById(R.id.linkLaws).setOnClickListener(new LawsLinkClickListener(this));
        findViewById(R.id.linkPrivate).setOnClickListener(new PrivateLinkClickListener(this));
        findViewById(R.id.btnCloseWeb).setOnClickListener(new HideViewClickListener(this));
        // The countdown is hidden first and only reshown, with its 3000 ms timer ticking every
        // 1000 ms, when no agreement step is pending.
        counterText.setVisibility(View.GONE);
        if ((replaceflag_IS_SHOW_REGLAWS && isAgree) || !replaceflag_IS_SHOW_REGLAWS) {
            counterText.setVisibility(replaceflag_IS_SHOW_COUNTER ? View.VISIBLE : View.GONE);
            new SkipCountDownTimer(this, 3000, 1000).start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns true only when access is already granted; when a dialog is shown it returns false,
     * and the outcome arrives later through the dialog listeners or onRequestPermissionsResult.
     */
    public boolean checkPermission() {
        hasStoragePermission = false;
        // Android 11 and later check all-files access; Android 6 to 10 check a runtime permission;
        // older versions grant it at install, so the field is set true directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                // Dismissing the previous dialog first prevents two permission dialogs from
                // stacking when this is called repeatedly.
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                    permissionDialog = null;
                }
                permissionDialog = new AlertDialog.Builder(this).setTitle(R.string.caecefbfejl)
                        .setMessage(R.string.baeddedfefo)
                        .setNegativeButton(R.string.hacfefaeehe, new PermissionCancelListener(this))
                        .setPositiveButton(R.string.decggfadedg, new StartIntentClickListener(this))
                        .create();
                permissionDialog.show();
            } else {
                hasStoragePermission = true;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, decode("")) != PackageManager.PERMISSION_GRANTED) {
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                    permissionDialog = null;
                }
                permissionDialog = new AlertDialog.Builder(this).setTitle(R.string.caecefbfejl)
                        .setMessage(R.string.baeddedfefo)
                        .setPositiveButton(R.string.decggfadedg, new PermissionDialogListener(this))
                        .create();
                permissionDialog.show();
            } else {
                hasStoragePermission = true;
            }
        } else {
            hasStoragePermission = true;
        }
        return hasStoragePermission;
    }

    public void hideWelcome() {
        welcomeContainer.setVisibility(View.GONE);
    }

    /**
     * Shows the download panel and starts the download immediately by clicking the freshly bound
     * add button; cancel and pause are bound after that start.
     */
    public void down(String url) {
        downloadPanel.setVisibility(View.VISIBLE);
        addButton.setOnClickListener(new DownloadClickListener(this, url));
        addButton.performClick();
        cancelButton.setOnClickListener(new PauseAndHideClickListener(this));
        pauseButton.setOnClickListener(new PauseClickListener(this));
    }


    /**
     * Leaves the welcome screen when the agreement is required but not stored by starting a fresh
     * BrowserActivity and finishing this one; otherwise loads the splash ad into addLayout.
     */
    private void initWelcome() {
        boolean notAgreed = replaceflag_IS_SHOW_REGLAWS && !SharedConfig.GetConfig(this,
                decode(""),
                decode("")).equals(decode(""));

        if (notAgreed) {
            startActivity(new Intent(this, BrowserActivity.class));
            finish();
            return;
        }

        if (replaceflag_IS_SHOW_AD) {
            welcomeAdLoader = new SplashAd(this);
            welcomeAdLoader.load(addLayout);
        }
    }

    /**
     * Needs webView from init, or loadUrl throws; an intent URL from the launch wins over homeUrl.
     */
    final void jump() {
        websiteContainer.setVisibility(View.VISIBLE);

        if (intentUrl == null) {
            webView.loadUrl(homeUrl);
        } else {
            webView.loadUrl(intentUrl.toString());
        }
        welcomeContainer.setVisibility(View.GONE);
    }

    private void popVideoAd() {
        if (replaceflag_IS_SHOWADTIME)
            adInfoText.setVisibility(View.VISIBLE);
        // Converts the configured minutes to milliseconds: a span of "2" gives 2 × 60 × 1000 =
        // 120000 ms, ticking every second.
        new AdCountDownTimer(this, 1000 * 60 * Integer.parseInt(replaceflag_POPVEDIOAD_SPAN), 1000).start();
    }

    /**
     * Splits seconds into hours, minutes and seconds with decoded unit suffixes, dropping zero
     * hour and minute parts; a null argument throws on unboxing.
     */
    public String formatLongToTimeStr(Long seconds) {
        int hour = 0;
        int minute = 0;
        int second = (int) (long) seconds;
        // Strict comparisons leave exactly 60 seconds as 60 seconds; 3725 gives 62 minutes 5
        // seconds, then 1 hour 2 minutes 5 seconds.
        if (second > 60) {
            minute = second / 60;
            second %= 60;
        }
        if (minute > 60) {
            hour = minute / 60;
            minute %= 60;
        }
        return (hour > 0 ? (hour + decode("")) : "") + (minute > 0 ? (minute + decode("")) : "") + second + decode("");
    }

    public void openImageChooserActivity() {
        PermissionHelper.givePermission(this);
        selectImage();
    }

    Uri cameraUri, imageUri;

    /**
     * Photo result returns with request code 11, which onActivityResult answers with cameraUri;
     * the file lives in the app's private files directory under a timestamp name.
     */
    final void takePhoto() {
        String action = decode("");
        Intent it = new Intent(action);
        File file = new File(getFilesDir(), System.currentTimeMillis() + decode(""));
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        } else if (file.exists()) {
            file.delete();
        }
        try {
            it = new Intent(action);
            // FileProvider turns the private file into a content Uri the camera app can write to;
            // the authority is the package name plus a decoded suffix.
            cameraUri = FileProvider.getUriForFile(this, getPackageName() + decode(""), file);

            it.putExtra(decode(""), cameraUri);
            this.startActivityForResult(it, 11);

        } catch (Exception e) {
            ToastUtils.showLongToast(this, e.getMessage());
            // If the capture cannot start, the pending web callbacks are answered empty so the
            // page is not left waiting for a file.
            releaseUpload();
        }
    }

    private void afterOpenCamera() {
        File f = new File(getFilesDir(), System.currentTimeMillis() + decode(""));
        addImageGallery(f);
    }

    /**
     * Registers the file path in the shared image collection by inserting a MediaStore row with a
     * path and one more decoded value.
     */
    private void addImageGallery(File file) {
        ContentValues values = new ContentValues();
        values.put(decode(""), file.getAbsolutePath());
        values.put(decode(""), decode(""));
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    final void openFileChooseProcess() {
        Intent i = new Intent(decode(""));
        i.addCategory(decode(""));
        i.setType(decode(""));
        BrowserActivity.this.startActivityForResult(Intent.createChooser(i, decode("")), FILE_CHOOSER_REQUEST_CODE);
    }

    final void openFilesChooseProcess() {
        Intent i = new Intent(decode(""));
        i.setType("*/*");
        BrowserActivity.this.startActivityForResult(Intent.createChooser(i, decode("")), FILE_CHOOSER_REQUEST_CODE);
    }

    /**
     * Offers three choices whose handling is in ChooserClickListener; the pending web callback
     * stays open until one of those flows or the cancel listener answers it.
     */
    protected void selectImage() {
        String[] items = new String[]{getString(R.string.ebcbacecebc),
                getString(R.string.aiccdddjebq), getString(R.string.dfcddiifeba)};
        new AlertDialog.Builder(this).setItems(items, new ChooserClickListener(this))
                .setOnCancelListener(new UploadCancelListener(this)).show();
    }

    /**
     * Answers every pending callback, with an empty Uri or null, and clears each one, so a later
     * chooser starts with no stale callback.
     */
    final void releaseUpload() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(Uri.parse(""));
            filePathCallback = null;
        }
        if (filePathCallbackAboveL != null) {
            filePathCallbackAboveL.onReceiveValue(null);
            filePathCallbackAboveL = null;
        }
        if (fileUploadCallback != null) {
            fileUploadCallback.onReceiveValue(null);
            fileUploadCallback = null;
        }
    }

    private ValueCallback<Uri> filePathCallback;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, decode("") + requestCode
                + decode("") + resultCode
                + decode("") + data);
        // Request 0 delivers a single picked Uri; request 11 delivers the camera file, preferring
        // the array callback when both callback styles are pending.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                if (filePathCallback != null) {
                    Uri myBitmapUrl = null;
                    if (data != null && resultCode == Activity.RESULT_OK) {
                        myBitmapUrl = data.getData();
                    }
                    filePathCallback.onReceiveValue(myBitmapUrl);
                    filePathCallback = null;
                }
            } else if (requestCode == 11) {
                if (filePathCallbackAboveL != null) {
                    filePathCallbackAboveL.onReceiveValue(new Uri[]{cameraUri});
                    filePathCallbackAboveL = null;
                } else if (fileUploadCallback != null) {
                    fileUploadCallback.onReceiveValue(cameraUri);
                    fileUploadCallback = null;
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            releaseUpload();
        }
        // Checked independently of the branches above because chooser results carry their own
        // request code.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (fileUploadCallback == null && filePathCallbackAboveL == null)
                return;
            // Null when the chooser was cancelled or returned no data, which tells the single-Uri
            // callback nothing was chosen.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (filePathCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (fileUploadCallback != null) {
                fileUploadCallback.onReceiveValue(result);
                fileUploadCallback = null;
            }
        }
    }

    /**
     * Builds the Uri array for the array-style callback; results stays null on cancel or missing
     * data, which the callback receives as no selection.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || filePathCallbackAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multiple selection arrives as ClipData; when a data string is also present, the
                // single-element array built from it replaces the clip list.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                }

                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        filePathCallbackAboveL.onReceiveValue(results);
        filePathCallbackAboveL = null;
    }

    public void checkFullScreen() {
        // Reads the stored flag under key "ft", default false; isFullScreenMode returns the same
        // value.
        isFullScreen = PrefsHelper.getBoolean(this, "ft", false);
        fullScreen(isFullScreen);
    }

    public void fullScreen(boolean isFullScreenNeeded) {
    }

    /**
     * Hides the top and bottom bars only when they are configured to exist, plus the progress bar
     * and status bar, and shows them again for false.
     */
    public void showFullScreen(boolean isFullScreenNeeded) {
        if (replaceflag_IS_SHOW_TOP_SEARCHBAR)
            findViewById(R.id.topSearchBar).setVisibility(isFullScreenNeeded ? View.GONE : View.VISIBLE);
        if (replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR)
            findViewById(R.id.bottomNavigateBar).setVisibility(isFullScreenNeeded ? View.GONE : View.VISIBLE);
        findViewById(R.id.progressBar1).setVisibility(isFullScreenNeeded ? View.GONE : View.VISIBLE);
        setStatusBarVisibility(!isFullScreenNeeded);
    }

    private void setStatusBarVisibility(boolean isVisible) {
        // setFlags with FLAG_FULLSCREEN as mask sets that flag when the value is the flag itself
        // and clears it when the value is 0.
        int flag = isVisible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public boolean isFullScreenMode() {
        return isFullScreen;
    }

    private void initVideoView() {
        if (videoContainer == null) {
            videoContainer = new LinearLayout(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            decorView.addView(videoContainer, lp);
        }
    }

    /**
     * Back and forward stay clickable; only their alpha shows whether history exists in that
     * direction.
     */
    final void updateBackForwardButtons(com.tencent.smtt.sdk.WebView view) {
        if (view.canGoBack())
            backButton.setAlpha(enabledAlpha);
        else
            backButton.setAlpha(disabledAlpha);
        if (view.canGoForward())
            forwardButton.setAlpha(enabledAlpha);
        else
            forwardButton.setAlpha(disabledAlpha);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back during full-screen video restores orientation and bars; in-browser playback
            // then steps back through history and consumes the key.
            if (MainApplication.isFullVideoPlaying) {
                MainApplication.isFullVideoPlaying = false;
                setRequestedOrientation(replaceflag_IS_VERTICAL ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                showFullScreen(false);
                if (replaceflag_IS_FULLVIDEO_INBROWSER) {
                    if (webView != null && webView.canGoBack()) {
                        webView.goBack();
                        if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN) {
                            updateBackForwardButtons(webView);
                        }
                    } else
                        return super.onKeyDown(keyCode, event);
                    return true;
                }
            }
        }
        // Passing back to the framework lets the normal back handling run, which ends in
        // onBackPressed.
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onBackPressed() {
        // Back walks web history first; only with nothing left to go back to does exit decide
        // whether the app closes.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            exit();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait forces the status bar on, landscape hides it; other orientation values leave
        // the flags untouched.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT: {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            }
            case Configuration.ORIENTATION_LANDSCAPE: {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            }
        }
    }

    public void exit() {
        // Without an exit dialog, back must be pressed twice within 2000 ms: a press at 10 s shows
        // the toast, one at 11.5 s finishes and ends the process with System.exit(0).
        if (!replaceflag_IS_SHOW_EXITDIALOG) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                Toast.makeText(this.getApplicationContext(), this.getString(R.string.ffcadbgbeei), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }

        } else {
            if (replaceflag_IS_SHOW_AD) {
                // getAd may return null when no ad is ready, so a plain confirmation dialog takes
                // its place.
                TTNativeExpressAd ad = AdManager.getInstance().getAd(this, replaceflag_infoFlowAd);
                if (ad != null) {
                    AdDialog adDialog = new AdDialog(this);
                    adDialog.setPositiveButton(getString(R.string.jfgbhfiaeip), new FinishClickListener(this));
                    adDialog.setAd(ad);
                    adDialog.show();
                } else {
                    new MessageDialog(this).setTitleEx(activity.getString(R.string.caecefbfejl)).setMessageEx(getString(R.string.ddedfchbecj)).setNegativeButton(activity.getString(R.string.decggfadedg), new ExitConfirmListener(this)).setPositiveButton(getString(R.string.dbahgdcjehe), new AdDialogConfirmListener(this)).show();
                }
            } else {
                new MessageDialog(this).setTitleEx(activity.getString(R.string.caecefbfejl)).setMessageEx(getString(R.string.ddedfchbecj)).setNegativeButton(activity.getString(R.string.decggfadedg), new ExitDialogListener(this)).setPositiveButton(getString(R.string.dbahgdcjehe), new AdDialogConfirmListener(this)).show();
            }
        }
    }


    /**
     * Mirrors the received text into the search box and switches the page to a fixed decoded URL
     * when the text contains any of four decoded substrings; searchText must be bound by
     * initButtonListeners first.
     */
    public void onReceivedTitle(String url) {
        searchText.setText(url);
        if (url.contains(decode(""))
                || url.contains(decode(""))
                || url.contains(decode(""))
                || url.contains(decode(""))
        ) {
            webView.loadUrl(decode(""));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result of request code 1 is read; other request codes are ignored.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    hasStoragePermission = true;
                } else {
                    hasStoragePermission = false;
                }
                break;
        }
    }

    /**
     * Code used with requestedPermissions, whose two entries are decoded at class load.
     */
    public static final int PERMISSION_REQUEST_CODE = 1;
    static String[] requestedPermissions = new String[]{
            decode(""),
            decode(""),
    };

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Drawable loading errors are swallowed, leaving the bar's default drawable in place.
     */
    private void initProgressBar() {
        progressBar = findViewById(R.id.progressBar1);
        progressBar.setMax(PROGRESS_MAX);
        try {

            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.cjfaffiaeib));
        } catch (Exception e) {
        }
    }

    /**
     * Replaces the primary clip with itself and then clears the text; any failure is ignored.
     */
    public void clearClipboard() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(decode(""));
        if (cmb != null) {
            try {
                cmb.setPrimaryClip(cmb.getPrimaryClip());
                cmb.setText(null);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Must run before jump, loadUrl or the download code, since it binds webView, the progress bar
     * and downloader.
     */
    final void init() {
        // With pull-to-refresh enabled the page lives in webview2 inside the refresh frame,
        // otherwise in webview1, matching the visibility set in onCreate.
        webView = findViewById(replaceflag_IS_WEB_DOWNPULL ? R.id.webview2 : R.id.webview1);
        webView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // When copying is not allowed, long presses are consumed so no text selection starts, and
        // a clipboard-clearing task is scheduled after 2000 ms on its own handler.
        if (!replaceflag_IS_CAN_COPY) {
            webView.setOnLongClickListener(new ConsumeLongClickListener(this));
            final Handler handler = new Handler();
            handler.postDelayed(new ClipboardClearTask(this, handler), 2000);
        }

        // The progress bar is bound before DownloadHelper is created so the helper receives a
        // non-null bar.
        initProgressBar();
        webView.setWebViewPage(this);
        webView.setDownloadListener(new DownloadStartListener(this));
        downloader = new DownloadHelper(this, webView, progressBar, activity);
        PermissionHelper.enableImageSaving(this, webView);
        initProgressBar();
        webView.setWebViewClient(new CustomWebViewClient(this));
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Cache, database and geolocation files each go into a private app directory named by a
        // decoded string.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setAppCachePath(this.getDir(decode(""), MODE_PRIVATE).getPath());
        settings.setDatabasePath(this.getDir(decode(""), MODE_PRIVATE).getPath());
        settings.setGeolocationDatabasePath(this.getDir(decode(""), MODE_PRIVATE).getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Without a welcome screen the page loads now; otherwise it waits until jump is called
        // from the welcome flow.
        if (!replaceflag_IS_SHOW_WELCOME)
            jump();
        long time = System.currentTimeMillis();
        String content = decode("") + (System.currentTimeMillis() - time);
        TbsLog.d(decode(""), content);
        // The cookie manager instance is created here so getInstance below has one to return
        // before syncing.
        CookieSyncManager.createInstance(this);
        enableX5FullscreenFunc();
        CookieSyncManager.getInstance().sync();
    }

    private void enableX5FullscreenFunc() {
        // The extension is only present when the X5 core is in use; otherwise no full-screen
        // options are passed.
        if (webView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean(decode(""), true);
            data.putBoolean(decode(""), false);
            data.putInt(decode(""), 2);
            webView.getX5WebViewExtension().invokeMiscMethod(decode(""), data);
        }
    }

    /**
     * Parses an intent-scheme URL and opens whatever app handles it; any parse or start failure is
     * only logged.
     */
    final void startThirdpartyApp(String url) {
        Intent intent_;
        try {
            intent_ = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // BROWSABLE plus clearing component and selector make resolution depend on action,
            // data and category rather than a component named inside the URL.
            intent_.addCategory(Intent.CATEGORY_BROWSABLE);
            intent_.setComponent(null);
            intent_.setSelector(null);
            // When no activity matches the parsed intent, a plain intent with a decoded action and
            // the raw URL as data is tried, built two ways depending on a decoded marker in the
            // URL.
            if (getPackageManager().resolveActivity(intent_, 0) == null) {
                if (url.contains(decode(""))) {
                    intent_ = new Intent(decode(""));
                    intent_.setData(Uri.parse(url));
                } else {
                    intent_ = new Intent(decode(""), Uri.parse(url));
                }
            }
            startActivity(intent_);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * True when the URL starts with any of four decoded prefixes; the comparison is
     * case-sensitive.
     */
    final boolean urlCanLoad(String url) {
        return url.startsWith(decode(""))
                || url.startsWith(decode("")) ||
                url.startsWith(decode("")) || url.startsWith(decode(""));
    }

    private void initButtonListeners() {
        backButton = findViewById(R.id.btnBack1);
        forwardButton = findViewById(R.id.btnForward1);
        exitButton = findViewById(R.id.btnExit1);
        homeButton = findViewById(R.id.btnHome1);
        searchText = findViewById(R.id.search_text);
        moreButton = findViewById(R.id.btnMore);
        qrCodeIcon = findViewById(R.id.QR_code_icon);
        // Bars are shown or hidden by configuration; their buttons are still bound either way.
        findViewById(R.id.topSearchBar).setVisibility(replaceflag_IS_SHOW_TOP_SEARCHBAR ? View.VISIBLE : View.GONE);
        findViewById(R.id.bottomNavigateBar).setVisibility(replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR ? View.VISIBLE : View.GONE);
        backButton.setOnClickListener(new BackClickListener(this));
        forwardButton.setOnClickListener(new ForwardClickListener(this));
        searchText.setOnKeyListener(new UrlEnterKeyListener(this));
        moreButton.setOnClickListener(new ReloadClickListener(this));
        searchText.setOnFocusChangeListener(new UrlBarFocusListener(this));
        searchText.addTextChangedListener(new SearchTextWatcher(this));
        homeButton.setOnClickListener(new HomeClickListener(this));
        exitButton.setOnClickListener(new ExitClickListener(this));
        qrCodeIcon.setOnClickListener(new CameraClickListener(this));
    }

    final void openCamera() {
        // Opens the QR scanner only when the camera can actually be used, otherwise shows a toast.
        if (CameraChecker.isCameraUsable()) {
            startActivity(new Intent(BrowserActivity.this, QrScanActivity.class));
        } else {
            Toast.makeText(this, getString(R.string.eeihddgdeed), Toast.LENGTH_SHORT).show();
        }
    }

    final void requestPermissions() {
        PermissionRequester.requestPermissions(this, new ShowToastCallback(this), decode(""));
    }

    /**
     * Does nothing before init has bound webView; the text is normalised by formatUrl before
     * loading.
     */
    public void loadUrl(String url) {
        if (webView == null)
            return;
        url = formatUrl(url);
        webView.loadUrl(url);
        webView.requestFocus();
    }

    public String formatUrl(String url) {
        // 当输入的不是网址时，直接使用百度搜索
        if (!isNetworkUrl(url)) {
            // Text that does not look like a URL goes to the configured search engine unchanged; a
            // null input gives an empty string.
            return url == null ? "" : replaceflag_search_engine_baidu + url;
        }

        String defaultPrefix = decode("");
        // Each block collapses repeated copies of a prefix: with prefix P, "PPhost" loses both
        // through replaceAll and becomes "Phost"; a URL that is only P is left unchanged.
        if (url != null && url.contains(defaultPrefix)) {
            // replaceAll treats the prefix as a regular expression, so regex metacharacters in it
            // change what gets removed.
            String replaceAllUrl = url.replaceAll(defaultPrefix, "");
            if (!replaceAllUrl.equals("")) {
                url = defaultPrefix + replaceAllUrl;
            }
        }
        String otherPrefix = decode("");
        if (url != null && url.contains(otherPrefix)) {
            String replaceAllUrl = url.replaceAll(otherPrefix, "");
            if (!replaceAllUrl.equals("")) {
                url = otherPrefix + replaceAllUrl;
            }
        }
        String thirdPrefix = decode("");
        if (url != null && url.contains(thirdPrefix)) {
            // The third and fourth prefixes are rewritten to the default prefix rather than kept.
            String replaceAllUrl = url.replaceAll(thirdPrefix, "");
            if (!replaceAllUrl.equals("")) {
                url = defaultPrefix + replaceAllUrl;
            }
        }
        String fourthPrefix = decode("");
        if (url != null && url.contains(fourthPrefix)) {
            String replaceAllUrl = url.replaceAll(fourthPrefix, "");
            if (!replaceAllUrl.equals("")) {
                url = defaultPrefix + replaceAllUrl;
            }
        }

        // A URL with neither the default nor the other prefix gets the default one prepended.
        if (!url.contains(defaultPrefix) && !url.contains(otherPrefix)) {
            url = defaultPrefix + url;
        }

        return url;
    }

    public static boolean isNetworkUrl(String url) {
        if (url == null || url.equals(""))
            return false;
        return url.toLowerCase().startsWith(decode("")) || url.toLowerCase().startsWith(decode("")) || url.split("\\.").length > 2;
    }

    /**
     * Delivered on the main thread, so it may touch views; the three codes are tested
     * independently.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(EventMessage<String> event) {
        if (event.getCode() == MainApplication.networkRequestCode) {
            loadUrl(event.getData());
        }
        if (event.getCode() == MainApplication.videoRequestCode) {
            popVideoAd();
        }
        if (event.getCode() == MainApplication.fileRequestCode) {
            checkVertical();
        }
    }

    private void checkVertical() {
        // Runs an orientation timer lasting 1500 ms that ticks every 500 ms.
        new OrientationTimer(this, 1500, 500).start();
    }

    /**
     * Intents arriving before init bound webView, or without data, are ignored; getIntent keeps
     * returning the launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null && webView != null) {
            if (intent.getData() != null) {
                webView.loadUrl(intent.getData().toString());
            }
        }
    }

    /**
     * Embeds the URL twice into a decoded script, prefixes it with a decoded scheme, and loads it
     * on the web view's own thread through LoadJsRunnable.
     */
    private void downBlobUrl(String url) {
        if (url.startsWith(decode(""))) {
            String script = decode("") +
                    url +
                    decode("") +
                    url +
                    decode("");
            String scriptUrl = decode("") + script;
            webView.post(new LoadJsRunnable(this, scriptUrl));
        }
    }

    /**
     * Returns false when downloading is disabled or the headers do not qualify; URLs with the
     * special prefix go to downBlobUrl and return true.
     */
    public boolean isDownloadUrl(final Context context, final String url) {
        if (!replaceflag_IS_ALLOW_DOWNLOAD) {
            AppUtils.showToast(context, context.getString(R.string.bjagbgddeac));
            return false;
        }
        if (url.startsWith(decode(""))) {
            AppUtils.showToast(BrowserActivity.this, context.getString(R.string.dejhbhfdeat));
            downBlobUrl(url);
            return true;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            // getHeaderFields sends the GET request and blocks until headers arrive; any network
            // error makes this return false.
            Map<String, List<String>> returnMap = connection.getHeaderFields();
            List<String> headerValues = returnMap.get(decode(""));
            // The URL counts as a download when the first decoded header exists and lacks a
            // decoded marker; a second header, when present, is stored through putEndLocalName.
            if (headerValues != null && !headerValues.toString().contains(decode(""))) {

                List<String> nameValues = returnMap.get(decode(""));
                if (nameValues != null) {
                    AppUtils.putEndLocalName(url, nameValues.toString());
                }
                connection.disconnect();
            } else {
                connection.disconnect();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Follow-up work for a qualifying download is posted to the main thread before true is
        // returned.
        ThreadUtil.runInMainThread(new NetworkCheckTask(this, context, url));
        return true;
    }

    @Override
    protected void onDestroy() {
        // Pending delayed messages are dropped so PageLoadHandler does not reach into a destroyed
        // activity.
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        if (webView != null) {
            webView.destroy();
        }
        EventBusRegistry.unregister(this);
        super.onDestroy();
    }

    /**
     * Scans activities matching a decoded action and category, lowercasing labels with
     * Locale.ROOT, and opens the link explicitly in the first whose label contains any of three
     * decoded substrings.
     */
    public static void openBrowser(Context context, String link) {
        PackageManager packageManager = context.getPackageManager();
        Intent i = new Intent(decode(""), null);
        i.addCategory(decode(""));
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
        String action = decode("");
        if (resolveInfoList != null && resolveInfoList.size() > 0) {
            for (ResolveInfo ri : resolveInfoList) {
                String browserLabel = packageManager.getApplicationLabel(ri.activityInfo.applicationInfo).toString();
                browserLabel = browserLabel.toLowerCase(Locale.ROOT);
                if ((browserLabel.contains(decode(""))
                        || browserLabel.contains(decode(""))
                        || browserLabel.contains(decode("")))) {
                    Intent intent = new Intent();
                    intent.setAction(action);
                    intent.setData(Uri.parse(link));
                    intent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
                    context.startActivity(intent);
                    return;
                }
            }
        }
        // Without a matching label, a chooser opens only if some activity can handle the link;
        // otherwise nothing happens.
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setData(Uri.parse(link));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.iebahdefedf)));
        }
    }
}
