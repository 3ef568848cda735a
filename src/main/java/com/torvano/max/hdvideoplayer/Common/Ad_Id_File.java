/*
 * Holds the AdMob and Facebook ad unit IDs for the video player, plus an AdMob on/off flag. All
 * are public static, non-final fields.
 */
package com.torvano.max.hdvideoplayer.Common;

public class Ad_Id_File {

    public static String BANNER_AD_PUB_ID = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public static String INTRESTITIAL_AD_PUB_ID = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

    public static String BANNER_FB_PUB_ID = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String INTERSTITIAL_FB_PUB_ID = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";

    public static boolean isActive_adMob = true;
}
