/*
 * Routes the launch either to the main screen or to a local-ads screen, based on a
 * "localadsloaded" flag in the "localadsprefs" preferences. With "yes" it resets the flag to "no"
 * and goes to MainActivity, first requesting storage write permission above API 21 if it is not
 * held. Otherwise, or on any exception, it opens MVR_Ads_MainActivity. It also loads a Facebook
 * interstitial that is shown only when the permission is denied, and its dismissal also opens the
 * local-ads screen.
 */
package com.torvano.max.hdvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.torvano.max.hdvideoplayer.Common.Ad_Id_File;
import com.obsalix.localads.MVR_Ads_MainActivity;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class VideoPermissionActivity extends AppCompatActivity {
    /**
     * Created in onCreate, shown only after a permission denial and destroyed in onDestroy.
     */
    private InterstitialAd interstitialAd;




    /**
     * Matched in onRequestPermissionsResult to recognise this activity's own request.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private Activity activity;
    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apppermission_activity);
        mContext= this;
        activity=this;

        //local ads working
        try {
            // A missing key reads as "no", so a first launch goes to the local-ads screen.
            SharedPreferences sharedPreferences = getSharedPreferences("localadsprefs",MODE_PRIVATE);
            // Only this activity's "yes" branch writes the flag, and it writes "no", so passing
            // through consumes the "yes".
            String value= sharedPreferences.getString("localadsloaded","no");

            if(value.equalsIgnoreCase("yes")){

                SharedPreferences preferences = getSharedPreferences("localadsprefs", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("localadsloaded", "no");
                // commit writes synchronously, so the reset is stored before navigation starts.
                editor.commit();

                // The permission branch runs only above API 21. On API 21 and below the main screen
                // starts directly.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    if (checkPermission()) {
                        Intent i = new Intent(getApplicationContext(),MainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    } else {
                        requestPermission();
                    }
                } else {
                    Intent i = new Intent(getApplicationContext(),MainActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }

            }else {
                Intent i = new Intent(getApplicationContext(), MVR_Ads_MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                VideoPermissionActivity.this.overridePendingTransition(0, 0);
                startActivity(i);
            }
        }catch (Exception e){
            Log.e("Not data shared",e.toString());

            Intent i = new Intent(getApplicationContext(), MVR_Ads_MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            VideoPermissionActivity.this.overridePendingTransition(0, 0);
            startActivity(i);
        }






        // Runs after whichever branch above started an activity, since startActivity does not end
        // onCreate.
        interstitialAd = new InterstitialAd(this, Ad_Id_File.INTERSTITIAL_FB_PUB_ID);

        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Dismissing the ad leads to the local-ads screen and starts loading a fresh
                    // ad.
                    Intent i = new Intent(getApplicationContext(), MVR_Ads_MainActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    VideoPermissionActivity.this.overridePendingTransition(0, 0);
                    startActivity(i);
                    interstitialAd.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            // Errors during listener setup or loading are swallowed, and the ad object is still
            // kept for onDestroy.
            interstitialAd.loadAd();
        }catch (Exception e){

        }


    }

    @Override
    protected void onDestroy() {
        // The ad's listener refers to this activity.
        interstitialAd.destroy();
        super.onDestroy();
    }

    private boolean checkPermission() {
        // Checks only WRITE_EXTERNAL_STORAGE, the same permission requested below.
        int result = ContextCompat.checkSelfPermission(mContext, WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(activity, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty result array, as when the request is interrupted, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(mContext, "Permission Granted.", Toast.LENGTH_LONG).show();
                    Intent i = new Intent(getApplicationContext(),MainActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                } else {
                    Toast.makeText(mContext, "permission denied. You must have to grant requested permission to use this App.", Toast.LENGTH_LONG).show();
                    // Both denial paths end at the local-ads screen: either directly, or after the
                    // loaded ad is dismissed through its listener.
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    }else {
                        Intent i = new Intent(getApplicationContext(),MVR_Ads_MainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        VideoPermissionActivity.this.overridePendingTransition( 0, 0);
                        startActivity(i);
                    }
                }


                break;
        }
    }
}
