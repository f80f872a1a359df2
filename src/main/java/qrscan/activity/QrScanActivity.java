package qrscan.activity;

import app.browser.R;
import com.app.browser.qrscan.camera.CameraManager;
import com.app.browser.qrscan.decoding.BitmapLuminanceSource;
import com.app.browser.qrscan.decoding.ScanHandler;
import com.app.browser.qrscan.view.ViewfinderView;
import app.ads.ui.EventMessage;
import app.browser.ui.EventBusRegistry;
import app.ads.ui.UriPathHelper;
import app.ads.ui.ThreadPoolHolder;
import app.ads.ui.AppUtils;
import app.ads.ui.MsgCallback;
import app.ads.ui.MsgHandler;
import app.browser.MainApplication;

import decoder.StringDecoder;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class QrScanActivity extends AppCompatActivity implements SurfaceHolder.Callback, MsgCallback {

    public static final int SCAN_SUCCESS_WHAT = 101;//成功
    public static final int SCAN_FAIL_WHAT = 102;//失败

    private ScanHandler scanHandler;
    private ViewfinderView viewfinderView;
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private MediaPlayer beepPlayer;
    private boolean playBeep;
    private static final float BEEP_VOLUME = 0.10f;
    private boolean vibrateEnabled;
    private static final long VIBRATE_MILLIS = 200L;
    private Bitmap scanBitmap;

    private RelativeLayout leftLayout;
    private RelativeLayout flashLayout;
    private TextView rightText;
    private ProgressDialog progressDialog;

    static final int PICK_IMAGE_REQUEST = 100;

    // Receives the result of decoding a picked image on the worker thread
    Handler resultHandler = new MsgHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scan);
        CameraManager.init(getApplication());
        viewfinderView = findViewById(R.id.viewfinder_content);
        initWidget();
        hasSurface = false;
    }

    /**
     * 初始化窗口小部件
     */
    private void initWidget() {
        leftLayout = findViewById(R.id.rl_left);
        flashLayout = findViewById(R.id.rl_middle);
        rightText = findViewById(R.id.tv_right);

        leftLayout.setOnClickListener(new BackClickListener(this));
        flashLayout.setOnClickListener(new FlashToggleListener(this));
        rightText.setOnClickListener(new PickImageClickListener(this));
    }

    private final BeepCompletionListener beepCompletionListener = new BeepCompletionListener(QrScanActivity.this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_IMAGE_REQUEST) {
                imagePath = UriPathHelper.getRealPathFromUri(this, data.getData());

                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this);
                }
                progressDialog.setMessage(StringDecoder.decode(""));
                progressDialog.setCancelable(false);
                progressDialog.show();

                ThreadPoolHolder.getThreadPool().execute(new DecodeImageTask(this));
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    String imagePath;

    public Result scanningImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Hashtable<DecodeHintType, String> hints = new Hashtable<>();
        hints.put(DecodeHintType.CHARACTER_SET, StringDecoder.decode(""));

        // Decode the bitmap with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        scanBitmap = BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false; // Now we want to read in the pixels
        int inSampleSize = (int) (options.outHeight / (float) 200);
        if (inSampleSize <= 0)
            inSampleSize = 1;
        options.inSampleSize = inSampleSize;
        scanBitmap = BitmapFactory.decodeFile(path, options);
        if (scanBitmap == null) {
            return null;
        }
        BitmapLuminanceSource source = new BitmapLuminanceSource(scanBitmap);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        try {
            return reader.decode(binaryBitmap, hints);

        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = findViewById(R.id.scanner_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = getSystemService(AudioManager.class);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrateEnabled = true;
    }

    boolean flashOn = false;

    @Override
    protected void onPause() {
        super.onPause();
        if (flashOn) {
            flashOn = !flashOn;
            updateFlash();
        }
        if (scanHandler != null) {
            scanHandler.quitSynchronously();
            scanHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
    }

    public void handleDecode(Result result, Bitmap barcode) {
        playBeepSoundAndVibrate();
        String resultText = result.getText();

        if (TextUtils.isEmpty(resultText)) {
            Toast.makeText(QrScanActivity.this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        } else {
            EventMessage message = new EventMessage(MainApplication.networkRequestCode);
            message.setData(resultText);
            EventBusRegistry.sendEvent(message);
        }
        finish();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException | RuntimeException ioe) {
            return;
        }

        if (scanHandler == null) {
            scanHandler = new ScanHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return scanHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    private void initBeepSound() {
        if (playBeep && beepPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                beepPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                beepPlayer.prepare();
            } catch (IOException e) {
                beepPlayer = null;
            }
        }
    }

    private void playBeepSoundAndVibrate() {
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrateEnabled) {
            Vibrator vibrator = getSystemService(Vibrator.class);
            vibrator.vibrate(VIBRATE_MILLIS);
        }
    }

    final void updateFlash() {
        Camera camera = CameraManager.getCamera();
        if (flashOn) {
            flashLayout.setBackground(getResources().getDrawable(R.drawable.flash_on));
            Camera.Parameters parameter = camera.getParameters();
            parameter.setFlashMode(StringDecoder.decode(""));
            camera.setParameters(parameter);
        } else {
            flashLayout.setBackground(getResources().getDrawable(R.drawable.flash_off));
            Camera.Parameters parameter = camera.getParameters();
            parameter.setFlashMode("off");
            camera.setParameters(parameter);
        }
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case SCAN_SUCCESS_WHAT:
                String resultText = (String) msg.obj;
                if (TextUtils.isEmpty(resultText)) {
                    Toast.makeText(QrScanActivity.this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                } else {
                    AppUtils.openUrl(QrScanActivity.this, resultText);
                }
                finish();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                break;
            case SCAN_FAIL_WHAT:
                Toast.makeText(QrScanActivity.this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                finish();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                break;
            default:
                break;
        }

    }
}
