package app.ads.ui;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import decoder.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

public class StatusBarUtils {
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark,int statusColor) {
        View decor = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(statusColor);
        }else {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusColor);
        }
        decor = activity.getWindow().getDecorView();

        //魅族
        if (StatusBarUtils.isFlyme()) {
            processFlyMe(dark, activity);
        } else if (isMIUI()) {//小米
            setMIUIStatusTextColor(activity, dark);
        } else if (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(""))) {
            setOPPOStatusTextColor(dark, activity);
        } else {
            if (dark) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    /**
     * 是否 魅族手机
     */
    public static boolean isFlyme() {
        boolean isMz = false;
        try {
            Method method = Build.class.getMethod(StringDecoder.decode(""));
            isMz =  method != null;
        } catch (Exception e) {
        }
        return isMz;
    }

    /**
     * 修改魅族状态栏字体颜色
     */
    private static void processFlyMe(boolean isBlackIcon, Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        try {
            Class<?> instance = Class.forName(StringDecoder.decode(""));
            int darkFlag = instance.getDeclaredField(StringDecoder.decode("")).getInt(lp);
            Field meizuFlags = instance.getDeclaredField(StringDecoder.decode(""));
            meizuFlags.setAccessible(true);
            int bit = meizuFlags.getInt(lp);
            if (isBlackIcon) {
                bit |= darkFlag;
            } else {
                bit &= ~darkFlag;
            }
            meizuFlags.set(lp, bit);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static boolean isMIUI() {
        Properties prop = new Properties();
        return prop.getProperty(StringDecoder.decode(""), null) != null
                || prop.getProperty(StringDecoder.decode(""), null) != null
                || prop.getProperty(StringDecoder.decode(""), null) != null;
    }


    /**
     * 修改小米状态栏颜色
     */
    private static void setMIUIStatusTextColor(Activity activity, boolean darkmode) {

        if (!processMIUI(darkmode, activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (darkmode) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }else {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
        }
    }

    private static boolean processMIUI(boolean darkmode, Activity activity) {


        Class activityClass = null;
        Window window = activity.getWindow();
        if (window != null) {
            activityClass = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName(StringDecoder.decode(""));
                Field field = layoutParams.getField(StringDecoder.decode(""));
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = activityClass.getMethod(StringDecoder.decode(""), int.class, int.class);
                if(darkmode){
                    extraFlagField.invoke(window,darkModeFlag,darkModeFlag);
                }else{
                    extraFlagField.invoke(window,0,darkModeFlag);
                }
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * 修改OPPO状态栏字体颜色
     */
    private static void setOPPOStatusTextColor(boolean dark, Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int vis = window.getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (dark) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else {
            if (dark) {
                vis |= 0x00000010;
            } else {
                vis &= ~0x00000010;
            }
        }
        window.getDecorView().setSystemUiVisibility(vis);
    }
}
