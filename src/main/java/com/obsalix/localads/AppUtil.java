/*
 * Two static helpers shared by the local-ads screens: a connectivity check made before each feed
 * request, and a jump to an app's store listing.
 */
package com.obsalix.localads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class AppUtil {

    /**
     * True when the active network is connected; the local-ads screens load nothing otherwise.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so null counts as offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Opens the store page of a package: the market scheme first, else the web page.
     */
    public static void gotoAppStore(Context context, String packagename) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
        } catch (ActivityNotFoundException anfe) {
            // This runs when no installed app handles the market scheme. The same package id then
            // goes into the web address instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packagename)));
        }
    }
}
