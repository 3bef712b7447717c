/*
 * Holds application-wide mutable state as static fields that activities read and write directly,
 * with no synchronisation. It keeps the login details and the parsed login reply, which
 * MainActivity fills in after a successful sign-in, a table of 24 recent months that MainActivity
 * builds in onCreate, and holders for parsed rating models. These values live only as long as the
 * process, so they are lost on restart unless they were also saved elsewhere. One instance method
 * checks whether another package's task is in front.
 */
package com.pridatia.psirating;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rating.pridatia.com.model.M_GetAllChannelRating;
import rating.pridatia.com.model.M_GetAllChannelRatingWithChannelProgram;
import rating.pridatia.com.model.M_GetAllDeviceOnlineEachProvinceByRegionName;
import rating.pridatia.com.model.M_GetAllDeviceOnlineEachRegion;
import rating.pridatia.com.model.M_GetAllProvinceRegion;
import rating.pridatia.com.model.M_GetChannelGraphRatingByMonthYear;
import rating.pridatia.com.model.M_GetCompareChannelByRegion;
import rating.pridatia.com.model.M_GetCompareChannelByRegion1;
import rating.pridatia.com.model.M_GetCompareChannelTopTwentyRating;
import rating.pridatia.com.model.M_GetCompareManualChannels;
import rating.pridatia.com.model.M_GetCompareManualChannelsSelectOptions;
import rating.pridatia.com.model.M_GetDeviceLocationByProvince;
import rating.pridatia.com.model.M_GetRefreshMainPageData;
import rating.pridatia.com.model.M_GetTVProgramRating;
import rating.pridatia.com.model.M_Login;

public final class File_Confix_Data {

    /**
     * MainActivity sets this to true after every successful sign-in.
     */
    public static boolean check_time_out=true;
    public static boolean set_eme=false;
    public static String email="";
    /**
     * Filled by CMApplication.printHashKey; the single space remains when no hash could be
     * computed.
     */
    public static String KeyHash=" ";
    public static String otp="";
    public static String Mac="-";
    public static String Name="demo_user";
    public static String Type_Band="C";
    public static String name_bluetooht="S3 Hybrid";
    public static String name_bluetoohttest="BK3435-GATT";
    public static String tv_charnel_number_="-";
    public static String name_chanel="-";
    public static String name_youtube="";
    public static String manufacturer="-";
    public static String model="-";
    public static String versionRelease="-";
    public static String wifiusernameS="-";
    public static String wifipasswordS="-";
    public static String password="-";


    /**
     * Starting coordinates in decimal degrees; none of the shown code changes them.
     */
    public static double latitude=13.735986;
    public static double longitude=100.6407271;

    public static boolean check_click_chanel=false;
    public static int version_s=0;
    public static int devices_s_potition=0;
    public static String bleDevicegetName=" ";
    public static String ServicegetUuid;
    public static String getUuid;

    public static String time;
    public static int rssi;
    public static int power;
    public static int major;
    public static int minor;
    public static int getProvince_id=0;

    public static class Config {
        /**
         * Follows BuildConfig.DEBUG, which is false in this build, so developer mode is off.
         */
        public static final boolean DEVELOPER_MODE = BuildConfig.DEBUG && true;
    }

    public static class Extra {
        public static final String IMAGES = "IMAGES";
        public static final String IMAGE_POSITION = "IMAGE_POSITION";
    }

    public static HashMap<String, String> profile_user;

    public static MainActivity main;

    /**
     * MainActivity.GetLoginUserFinish sets this to the parsed login reply when the server reports
     * success.
     */
    public static M_Login m_login_user;
    public static M_GetDeviceLocationByProvince getDeviceLocationByProvince;
    public static M_GetAllDeviceOnlineEachProvinceByRegionName getEachProvinceByRegionName;
    public static M_GetAllChannelRating getAllChannelRating;
    public static M_GetAllChannelRatingWithChannelProgram getAllChannelRatingProgram;
    public static M_GetAllDeviceOnlineEachRegion getAllDeviceOnlineEachRegion;
    public static M_GetAllProvinceRegion getAllProvinceRegion;
    public static M_GetCompareChannelByRegion getCompareChannelByRegion;
    public static M_GetCompareChannelByRegion1 getCompare1;
    public static M_GetCompareManualChannels getCompareManualChannels;
    public static M_GetCompareChannelTopTwentyRating getCompareChannelTopTwentyRating;
    public static M_GetCompareManualChannelsSelectOptions getSelectOptions;
    public static M_GetChannelGraphRatingByMonthYear getGraph;
    public static M_GetTVProgramRating tvProgramRating;
    public static M_GetRefreshMainPageData getRefreshMainPageData;



    /**
     * Asks ActivityManager for the single most recent task and returns true only when that task's
     * top activity belongs to a different package from the given context. An empty task list gives
     * false. The method is not static, so callers need an instance of this class.
     */
    public boolean isApplicationSentToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }
    /**
     * The four arrays are parallel, indexed from 0 for the current month back to 23 months
     * earlier. MainActivity.onCreate fills them, so until then they hold nulls and zeros. The
     * string arrays hold the formatted year and the localised month name; the int arrays hold the
     * year and the 1-based month number.
     */
    public static String[] yEAR_=new String[24];
    public static String[] mONTH_=new String[24];

    public static int[] yEAR_1=new int[24];
    public static int[] mONTH_1=new int[24];

    ArrayList<HashMap<String, String>> prodArrayList = new ArrayList<HashMap<String, String>>();



}
