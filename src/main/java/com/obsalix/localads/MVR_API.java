/*
 * Static, non-final settings that the local-ads screens read: the host app's package and launch
 * class, the AdMob interstitial switch, Facebook placement IDs, a privacy-policy link and the
 * ad-service endpoints.
 */
package com.obsalix.localads;

import android.net.Uri;

public class MVR_API {

    /**
     * MVR_Ad_ExitActivity sends this value as the "packagename" form field. The server picks ads
     * by this configured name, not by the running app's own package.
     */
    public static String PACKAGE_NAME="com.torvano.max.hdvideoplayer";
    public static String CLASS_NAME = "com.torvano.max.hdvideoplayer.VideoPermissionActivity";
    //    if true the AdMob interstitial is set up
    public static boolean SHOW_ADMOB_INTERSTITIAL =  true;

    public static String FB_INTRESTITIAL_AD_PUB_ID ="YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    /**
     * MVR_Ad_ExitActivity passes this to NativeAdsManager, which asks for up to five native ads.
     */
    public static String FB_NATIVE_PUB_ID = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String FB_BANNER_PUB_ID = "YOUR_FB_BANNER_PLACEMENT_ID";

    public static Uri PRIVACY_POLICY = Uri.parse("http://policy.example/privacy-policy.html");


    public static String APICAT            = "http://adservice.example/localads/web/api/show_categories.php";
    public static String APISUBCAT         = "http://adservice.example/localads/web/api/show_sub_categories.php";
    public static String APIHOTFET         = "http://adservice.example/localads/web/api/hot_fet.php";
    public static String APIHBANNER        = "http://adservice.example/localads/web/api/bannerad.php";
    public static String APICATWISEAPP     = "http://adservice.example/localads/web/api/show_application.php";
    public static String APITOPAPPS        = "http://adservice.example/localads/web/api/show_topapps.php";

    public static String APIMOREHOT        = "http://adservice.example/localads/web/api/morehotapps.php";
    public static String APIMOREEPICKS     = "http://adservice.example/localads/web/api/moreepicks.php";

    /**
     * This matches HOST_URL + "getallads.php" in MVR_Ad_ExitActivity. That class builds its own
     * URL and does not read this field.
     */
    public static String APIALLADS = "http://adservice.example/prank_adservice/getallads.php";

    public static String APICATPATH = "http://adservice.example/localads/web/";

    public static String APIDOWNLOADCOUNT = "http://adservice.example/prank_adservice/updatedownloadcount.php";

}
