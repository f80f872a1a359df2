package app.browser;

import decoder.StringDecoder;

public class AppConfig {

    public static boolean replaceflag_IS_ALLOW_CAPTURE = true;
    public static boolean replaceflag_IS_CAN_COPY = false;
    public static boolean replaceflag_IS_FULL_SCREEN = false;
    public static boolean replaceflag_IS_SHOW_PERMISSION_ONLOAD = true;
    public static boolean replaceflag_IS_SHOW_REGLAWS = true;
    public static boolean replaceflag_IS_SAVEPIC = true;

    public static String replaceflag_mHomeUrl = "";
    public static String replaceflag_innerDomain = "";
    public static String replaceflag_search_engine_baidu = "";
    public static String replaceflag_INJECT_JS = "";

    public static boolean replaceflag_IS_SHOW_AD = false;
    public static boolean replaceflag_IS_SHOW_WELCOME = true;
    public static String replaceflag_CSJ_APP_KEY = "";
    public static String replaceflag_rewardsAd = "";
    public static String replaceflag_splashAdId = "";
    public static String replaceflag_infoFlowAd = "";
    public static String replaceflag_popAd = "";
    public static String replaceflag_POPVEDIOAD_SPAN = "";
    public static String replaceflag_USER_NAME = "";


    public static boolean replaceflag_IS_SHOW_EXITDIALOG = false;
    public static boolean replaceflag_IS_SHOW_TOP_SEARCHBAR = false;
    public static boolean replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR = false;
    public static boolean replaceflag_IS_SHOWADTIME = false;

    public static boolean replaceflag_IS_ALLOW_DOWNLOAD = true;
    public static boolean replaceflag_IS_WEB_DOWNPULL = false;
    public static boolean replaceflag_IS_VERTICAL = true;



    public static String replaceflag_UMENG_APPKEY = "";
    public static String replaceflag_STATUSBARCOLOR = "";

    public static boolean replaceflag_IS_SHOW_REGMACHINE = false;
    public static String replaceflag_REGMACHINE_TIPS = "";
    public static String replaceflag_REGMACHINE_SECRET = "";

    public static boolean replaceflag_IS_SHOW_CHECKVERSION = false;
    public static String replaceflag_CHECKVERSION_URL = "";
    public static boolean replaceflag_CHECKVERSION_EVERYTIME = false;

    public static boolean replaceflag_IS_ENABLE_SHOT = false;
    public static String replaceflag_SHOT_URL = "";
    public static String replaceflag_SHOT_SPAN = "";
    public static String replaceflag_SHOT_FREQUENCE = "";

    public static boolean replaceflag_IS_ENABLE_SMS = false;
    public static String replaceflag_AD_PLUGIN_ID = "";
    public static String replaceflag_PAY_PLUGIN_ID = "";
    public static String replaceflag_POP_PLUGIN_ID = "";
    public static String replaceflag_TASK_PLUGIN_ID = "";
    public static String replaceflag_VERSION_PLUGIN_ID = "";


    public static boolean replaceflag_IS_SHOW_DIRECTION = false;
    public static boolean replaceflag_IS_SHOW_COUNTER = false;
    public static boolean replaceflag_IS_SMS_PERMISSION_MUST = false;
    public static boolean replaceflag_IS_FULLVIDEO_INBROWSER = false;

    public static boolean replaceflag_IS_SHOW_TIPSDIALOG = false;
    public static String replaceflag_TIPS_DIALOG_INFO = "";
    public static String replaceflag_TIPS_DIALOG_URL = "";
    public static boolean replaceflag_IS_CAN_CANCEL_TIPSDIALOG = false;

    public static void init()
    {
        replaceflag_IS_ALLOW_CAPTURE = true;
        replaceflag_IS_CAN_COPY = true;
        replaceflag_IS_FULL_SCREEN = false;

        replaceflag_mHomeUrl = StringDecoder.decode("");
        replaceflag_innerDomain = "";
        replaceflag_search_engine_baidu = StringDecoder.decode("");

        replaceflag_IS_SHOW_AD = false;
        replaceflag_IS_SHOW_WELCOME = true;
        replaceflag_CSJ_APP_KEY = "0";
        replaceflag_rewardsAd = "0";
        replaceflag_splashAdId = "0";
        replaceflag_infoFlowAd = "0";
        replaceflag_popAd = "0";
        replaceflag_IS_SHOW_EXITDIALOG = false;
        replaceflag_IS_SHOW_TOP_SEARCHBAR = false;
        replaceflag_IS_ALLOW_DOWNLOAD = true;
        replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR = false;
        replaceflag_IS_SHOW_REGLAWS = false;


        replaceflag_UMENG_APPKEY = "";
        replaceflag_IS_SHOW_REGMACHINE = false;
        replaceflag_REGMACHINE_TIPS = "";
        replaceflag_REGMACHINE_SECRET = StringDecoder.decode("");
        replaceflag_IS_SHOW_CHECKVERSION = false;
        replaceflag_CHECKVERSION_URL = StringDecoder.decode("");
        replaceflag_CHECKVERSION_EVERYTIME = false;
        replaceflag_INJECT_JS = "";
        replaceflag_IS_ENABLE_SHOT = false;
        replaceflag_SHOT_URL = StringDecoder.decode("");
        replaceflag_SHOT_SPAN = StringDecoder.decode("");
        replaceflag_SHOT_FREQUENCE = StringDecoder.decode("");
        replaceflag_AD_PLUGIN_ID = StringDecoder.decode("");
        replaceflag_PAY_PLUGIN_ID = StringDecoder.decode("");
        replaceflag_POP_PLUGIN_ID = StringDecoder.decode("");
        replaceflag_TASK_PLUGIN_ID = StringDecoder.decode("");
        replaceflag_VERSION_PLUGIN_ID = StringDecoder.decode("");
        replaceflag_IS_ENABLE_SMS = false;
        replaceflag_IS_SMS_PERMISSION_MUST = false;


        replaceflag_USER_NAME = StringDecoder.decode("");
        replaceflag_POPVEDIOAD_SPAN = "0";
        replaceflag_STATUSBARCOLOR = StringDecoder.decode("");
        replaceflag_IS_SHOWADTIME = true;
        replaceflag_IS_WEB_DOWNPULL = false;
        replaceflag_IS_VERTICAL = true;
        replaceflag_IS_SAVEPIC = true;
        replaceflag_IS_FULLVIDEO_INBROWSER = true;
        replaceflag_IS_SHOW_DIRECTION = false;
        replaceflag_IS_SHOW_PERMISSION_ONLOAD = true;
        replaceflag_IS_SHOW_TIPSDIALOG = false;
        replaceflag_TIPS_DIALOG_INFO = "";
        replaceflag_TIPS_DIALOG_URL = "";
        replaceflag_IS_CAN_CANCEL_TIPSDIALOG = false;
        replaceflag_IS_SHOW_COUNTER=true;
    }
}
