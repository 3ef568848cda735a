/*
 * Shows a full-screen exit prompt with Yes, No and Rate buttons, surrounded by ads. The ads are an
 * AdMob interstitial shown as soon as it loads, a horizontal strip of up to five Facebook native
 * ads, and a four-column grid of promoted apps. Grid data comes from the static list kept by
 * AdData. If that list is empty, AdDataExitFetch posts the package name on a worker thread, parses
 * the JSON reply into the list, then calls showAd on the UI thread. Tapping a grid item opens its
 * store page, Yes goes home and ends the process, No relaunches the app, and Back does nothing.
 */
package com.obsalix.localads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.obsalix.localads.MVR_Ads_MainActivity.AdData;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MVR_Ad_ExitActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * getAdDataExit appends "getallads.php" to this base to build its request URL.
     */
    public static final String HOST_URL = "http://adservice.example/prank_adservice/";
    Context context;
    private Button btn_rate_exit;
    private Button btnYes, btnNo;

    //Ad Fetch Data
    ArrayList<AdData> arrAdData = new ArrayList<AdData>();
    /**
     * Holds the server's last "success" value. Only 1 leads to parsing "data". It is written on
     * the worker thread.
     */
    int success = 0;
    RecyclerView ad_exit_recycle_view;
    ListView listView;
    TextView txt_privacyPolicy;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private Context mContext;
    private NativeAdScrollView nativeAdScrollView;
    private NativeAdsManager manager;

    /**
     * loadAd returns at once. The listener set in onCreate receives the result and shows the ad
     * the moment it loads.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mvr_ads_exit_activity);
        context = this;

        btnNo = (Button) findViewById(R.id.btn_no_exit);
        btnNo.setOnClickListener(this);

        btnYes = (Button) findViewById(R.id.btn_yes_exit);
        btnYes.setOnClickListener(this);

        btn_rate_exit = (Button)findViewById(R.id.btn_rate_exit);
        btn_rate_exit.setOnClickListener(this);

        mContext = this;


        mInterstitialAd = new InterstitialAd(getApplicationContext());
        if (MVR_API.SHOW_ADMOB_INTERSTITIAL){
            mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
            mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                // Because onAdLoaded shows every ad immediately, closing one interstitial loads
                // and shows another. This repeats for as long as the activity is alive.
                @Override
                public void onAdClosed() {
                    // Load the next interstitial_ad.
                    requestNewInterstitial();
                }

                @Override
                public void onAdLoaded() {
                    mInterstitialAd.show();
                }
            });
            requestNewInterstitial();
        }

        // If loading fails, onAdError does nothing, so hscrollContainer stays empty.
        manager = new NativeAdsManager(this, MVR_API.FB_NATIVE_PUB_ID , 5);
        manager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                nativeAdScrollView = new NativeAdScrollView(MVR_Ad_ExitActivity.this, manager, NativeAdView.Type.HEIGHT_120);
                LinearLayout hscrollContainer = (LinearLayout)findViewById(R.id.hscrollContainer);
                hscrollContainer.addView(nativeAdScrollView);
            }

            @Override
            public void onAdError(AdError adError) {

            }
        });
        // ALL makes the SDK cache the ads' images before onAdsLoaded fires, so the strip shows
        // with its media ready.
        manager.loadAds(com.facebook.ads.NativeAd.MediaCacheFlag.ALL);

//      setRotateAnim
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // With the linear interpolator, img1 turns one full circle every 3000 ms at constant speed
        // about its own centre, and repeats without end.
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(3000); //3 secs
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        findViewById(R.id.img1).startAnimation(rotateAnimation);

        // This calls the private no-argument overload below, not the framework's. It must come
        // after setContentView(R.layout...) so that showAd can find the RecyclerView.
        setContentView();

    }

    /**
     * Uses the cached AdData list if it already has items, which skips the network. Otherwise it
     * starts the background fetch, which calls showAd when done.
     */
    private void setContentView() {

        //Fetch Local Ad Data
        arrAdData = AdData.getArrAdDataExit();
        if (arrAdData.size() > 0) {
            showAd();
        } else {
            new AdDataExitFetch().execute();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The home intent puts the launcher in front. finish() then System.exit(0) end the whole
        // process, not just this screen.
        if (id == R.id.btn_yes_exit) {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(startMain);
            finish();
            System.exit(0);
        } else if (id == R.id.btn_no_exit) {
            // Closes the prompt, then starts the app's launch activity again with CLEAR_TOP,
            // taking the user back into the app.
            finish();
            Intent intent = getBaseContext().getPackageManager().
                    getLaunchIntentForPackage(getApplicationContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.btn_rate_exit) {
            // Opens the store web page for this app's own package, unlike gotoAppStore, which uses
            // the advertised app's package.
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }

    //Device Back Button pressed
    @Override
    public void onBackPressed() {
        // Leaving out super.onBackPressed() swallows Back, so the prompt can only be left through
        // its buttons.
        return;
    }

    private void callWhenAdNotVisible() {
    }

    /**
     * Reads the static list again, so a call from onPostExecute sees whatever the fetch stored. An
     * empty list shows no grid.
     */
    private void showAd() {
        arrAdData = AdData.getArrAdDataExit();
        boolean isAdVisible;
        if (arrAdData.size() > 0) {
            isAdVisible = true;
        } else {
            isAdVisible = false;
        }
        if (isAdVisible) {
            ad_exit_recycle_view = (RecyclerView) findViewById(R.id.ad_inter_recycle_view);
            ad_exit_recycle_view.setHasFixedSize(true);
            ad_exit_recycle_view.setLayoutFrozen(true);
            // Items fill four per row, top to bottom. For example, 10 apps give rows of 4, 4 and
            // 2.
            int gridlayoutcount = 4;
            GridLayoutManager llm = new GridLayoutManager(this, gridlayoutcount);
            llm.setOrientation(GridLayoutManager.VERTICAL);
            ad_exit_recycle_view.setLayoutManager(llm);
            AdViewAdapter adViewAdapter = new AdViewAdapter(mContext, arrAdData);
            ad_exit_recycle_view.setAdapter(adViewAdapter);
            //Adding Clicklistener to Recycle View
            ItemClickSupport.addTo(ad_exit_recycle_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    // position indexes arrAdData, the same list handed to the adapter, so the
                    // click matches the tile drawn at that spot.
                    gotoAppStore(arrAdData.get(position).getApp_name(), arrAdData.get(position).getPackage_name());
                }
            });
        } else {
            callWhenAdNotVisible();
        }
    }


    /**
     * Binds each AdData to an mvr_adview_listitem tile: the icon through Picasso and the app name
     * as text.
     */
    public class AdViewAdapter extends RecyclerView.Adapter<AdViewHolderView> {
        Context context;
        int layoutResourceId;
        ArrayList<AdData> data = new ArrayList<AdData>();

        /**
         * This constructor leaves data empty and context null, so getItemCount returns 0.
         */
        public AdViewAdapter() {
        }

        public AdViewAdapter(Context mContext, ArrayList<AdData> arrAdData) {
            // Keeps a reference to the caller's list itself; no copy is made.
            this.data = arrAdData;
            this.context = mContext;
        }

        @Override
        public AdViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mvr_adview_listitem, parent, false);
            return new AdViewHolderView(v);
        }

        @Override
        public void onBindViewHolder(AdViewHolderView holder, int position) {
            AdData adData = data.get(position);

            // Uses the outer activity's mContext. Picasso fetches the icon URL asynchronously and
            // fills the ImageView when it arrives, so recycled tiles are loaded again on each
            // bind.
            Picasso.with(mContext)
                    .load(adData.getApp_icon())
                    .into(holder.appicon);

            holder.appname.setText(adData.getApp_name());
            // The one-argument setTextSize is in scaled pixels (sp), so 12 follows the user's
            // font-size setting.
            holder.appname.setTextSize(12);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    //Ad Data Fetch Task
    private class AdDataExitFetch extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on a worker thread, because Android does not allow network calls on the main
         * thread.
         */
        @Override
        protected Void doInBackground(Void... params) {
            getAdDataExit();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showAd();
        }
    }

    /**
     * Tries the market: scheme, which the store app handles. If no activity handles it, it falls
     * back to the store's http page.
     */
    private void gotoAppStore(String appname, String packagename) {
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
        } catch (ActivityNotFoundException anfe) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packagename)));
        }
    }


    //Get Ad Data
    private void getAdDataExit() {
        String adurl = HOST_URL + "getallads.php";

        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            // Sends the configured MVR_API.PACKAGE_NAME, not this app's runtime package.
            nameValuePairs.add(new BasicNameValuePair("packagename", MVR_API.PACKAGE_NAME));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            String result = EntityUtils.toString(response.getEntity());
            Log.i("Response AdPopup: ", result + "");
            JSONObject jsonObject = new JSONObject(result);
            // getInt throws JSONException when "success" is missing. The catch below then leaves
            // the list unchanged.
            this.success = jsonObject.getInt("success");
            if (this.success == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    String app_name = jsonObject2.getString("app_name");
                    String package_name = jsonObject2.getString("package_name");
                    String app_icon = jsonObject2.getString("app_icon");
                    AdData adData = new AdData();
                    adData.setApp_name(app_name);
                    adData.setPackage_name(package_name);
                    adData.setApp_icon(app_icon);
                    // Appends to arrAdData and stores it back as AdData's static list on every
                    // pass, so later exit screens reuse it without the network.
                    arrAdData.add(adData);
                    AdData.setArrAdDataExit(arrAdData);
                }
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
        } finally {
            // Runs on success and on failure alike, and releases the client's connections after
            // every request.
            httpclient.getConnectionManager().shutdown();
        }
    }

}
