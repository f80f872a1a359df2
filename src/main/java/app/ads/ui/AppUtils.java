package app.ads.ui;

import app.browser.R;
import app.browser.AppConfig;
import app.browser.BrowserActivity;
import app.browser.MainApplication;
import app.browser.ui.EventBusRegistry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tencent.smtt.sdk.QbSdk;

import decoder.StringDecoder;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class AppUtils {

    public static String SDCardDir = "/";
    public static String CurrentAppPath = "";

    public static int screenWidth,sStatusBarHeight;
    public static int screenHeight;
    public static boolean isSupportMSC = true;

    public static String[] image_end_files = new String[]{
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode("")
    };
    public static String[] video_end_files = new String[]{
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode("")

    };
    private static Map<String,String> urlFileNameMap;
    public static String getLocalName(String urlString) {
      String localName = urlString;
    String match_end = StringDecoder.decode("");
      try{
        if (urlFileNameMap != null && urlFileNameMap.containsKey(urlString)) {
          return urlFileNameMap.get(urlString);
        }
      String finalName = urlString.substring(urlString.lastIndexOf("/"));
      String md5String = HashUtils.getMessageDigest(urlString.getBytes());
      boolean match = false;
      if (urlString.toLowerCase().contains(match_end)) {
        String tmpStr = urlString.toLowerCase();
        finalName = tmpStr.substring(0, tmpStr.indexOf(match_end)) + match_end;
        finalName = finalName.substring(finalName.lastIndexOf("/"));
        if (finalName.contains("=") || finalName.contains("&")) {
          finalName = md5String + match_end;
        }
        match = true;
      }
      if (!match) {
        for (int i = 0; i < image_end_files.length; i++) {
          String tmpStr = urlString.toLowerCase();
          if (tmpStr.contains(image_end_files[i])) {
            finalName = tmpStr.substring(0, tmpStr.indexOf(image_end_files[i])) + image_end_files[i];
            finalName = finalName.substring(finalName.lastIndexOf("/"));
            if (finalName.contains("=") || finalName.contains("&")) {
              finalName = md5String + image_end_files[i];
            }
            match = true;
            break;
          }
        }
      }
      if (!match) {
        for (int i = 0; i < video_end_files.length; i++) {
          String tmpStr = urlString.toLowerCase();
          if (tmpStr.contains(video_end_files[i])) {
            finalName = tmpStr.substring(0, tmpStr.indexOf(video_end_files[i])) + video_end_files[i];
            finalName = finalName.substring(finalName.lastIndexOf("/"));
            if (finalName.contains("=") || finalName.contains("&")) {
              finalName = md5String + video_end_files[i];
            }
            break;
          }
        }
      }

      localName = finalName;
      if (localName.length() > 30) {
        localName = localName.substring(localName.length() - 30, localName.length());
      }

      localName = localName.replace("/", "");
      }catch (Exception e){}

    return localName;
  }
  public static void putEndLocalName(String fullUrl,String endLocal){
      if(urlFileNameMap == null){
        urlFileNameMap = new HashMap<String, String>();
      }
      if(urlFileNameMap.containsKey(fullUrl)){
        return;
      }
      if (endLocal != null && endLocal.contains("=")) {
        String[] parts =endLocal.split("=");
        if (parts != null && parts.length >= 2) {
          endLocal = parts[1];
          endLocal = endLocal.replace("\"", "");
          endLocal = endLocal.replace("]", "");
          urlFileNameMap.put(fullUrl,endLocal);
        }
      }else{
        urlFileNameMap.put(fullUrl,endLocal);
      }
    }

    public static void startDownload(String dUrl,Context mContext){
    ((BrowserActivity)mContext).down(dUrl);
  }
  public static void openUrl(Context mContext,String dUrl){
    EventMessage<String> message = new EventMessage<String>(MainApplication.networkRequestCode);
    message.setData(dUrl);
    EventBusRegistry.sendEvent(message);
  }
  public static void setLayoutParams(View view,int width,int height){
    if (view != null) {
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      if (layoutParams != null) {
        layoutParams.height = height;
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
      }
    }
  }
  protected static void updateSDCardDir(Context context) {
    if (SDCardDir.equals("/") && StorageUtils.externalMemoryAvailable()) {
      String packageName = context.getPackageName();
      SDCardDir = getFilePath(Environment.getExternalStorageDirectory()) + "." + packageName + "/";
    }
  }

  private static String getFilePath(File f) {
    String s = f.getPath();
    if (!s.endsWith("/")) {
      s += "/";
    }
    return s;
  }

  public static void setCurrentAppPath(Context context, boolean hassd) {
    if (Environment.getExternalStorageDirectory() != null && context != null) {
      CurrentAppPath = SDCardDir;
      if (SDCardDir == null) {
        return;
      }

      if (!CurrentAppPath.endsWith("/")) {
        CurrentAppPath += "/";
      }
    }
  }

  public static void permissionSuccessByExternalStorage(Context context) {
    updateSDCardDir(context);
    AppUtils.setCurrentAppPath(context, true);
  }
  @SuppressWarnings("deprecation")
  private static void initScreen(Context context) {
    String key = StringDecoder.decode("");
    screenWidth = context.getSystemService(WindowManager.class).getDefaultDisplay().getWidth();
    screenHeight = context.getSystemService(WindowManager.class).getDefaultDisplay().getHeight();
    sStatusBarHeight = ScreenUtils.getStatusHeight(context);
  }

  public static void showToast(Context context, String toastText) {
    if (context instanceof Activity) {
       ((Activity) context).runOnUiThread(new ToastRunnable(context, toastText));
    } else {
      Toast.makeText(context, toastText, Toast.LENGTH_LONG).show();
    }
  }
  private static Context appContext;
  public static Context getAppContext(){
    return appContext;
  }
  public static void initApp(Context context) {
    appContext = context;
     initScreen(context);
     SharedConfig.GetAllConfig(context);
    QbSdk.initX5Environment(context, new CoreInitCallback());

    if (AppConfig.replaceflag_IS_SHOW_AD) {
      AdManager.init(context);
      //初始化穿山甲广告
      TTAdSdk.init(context, new TTAdConfig.Builder()
                      .appId(AppConfig.replaceflag_CSJ_APP_KEY)
                      .useTextureView(false) //不使用TextureView控件播放视频
                      .appName(context.getString(R.string.app_name))
                      .titleBarTheme(1)//落地页主题
                      .allowShowNotify(true) //是否允许sdk展示通知栏提示
                      .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                      .directDownloadNetworkType(new int[]{4}) //允许直接下载的网络状态集合
                      .supportMultiProcess(true)//是否支持多进程
                      .build(), null);
    }
  }

    public static String getMetaData(Context context, String key) {
      String result = "";
      try {
        ApplicationInfo applicationInfo =context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        result = applicationInfo.metaData.getString(key, "");
      } catch (Exception e) {
        
      }
      return result;
    }

  public static String md5(String string) {
    if (TextUtils.isEmpty(string)) {
      return "";
    }
    MessageDigest md5 = null;
    try {
      md5 = MessageDigest.getInstance("MD5");
      byte[] bytes = md5.digest(string.getBytes());
      String result = "";
      for (byte b : bytes) {
        String temp = Integer.toHexString(b & 0xff);
        if (temp.length() == 1) {
          temp = "0" + temp;
        }
        result += temp;
      }
      return result.toUpperCase();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    return "";
  }

  public static void releaseImageViewResource(View imageView) {
    if (imageView == null)
      return;
    Drawable drawable = imageView.getBackground();
    if (drawable != null && drawable instanceof BitmapDrawable) {
      Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
      if (bmp != null && !bmp.isRecycled())
        bmp.recycle();
    }
  }
  public static void goActivity(Activity act, Class<?> claz) {
    goActivity(act, claz, true);
  }

  public static void goActivity(Context context, Class<?> claz, boolean clear) {
    if (context == null) {
      return;
    }
    try {
      Intent intent = new Intent(context, claz);
      if (clear) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      }
      context.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
