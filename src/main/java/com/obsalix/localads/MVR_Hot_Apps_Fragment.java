/*
 * Shows four hot-app tiles, four editors'-pick tiles and a banner, and opens the store page of a
 * tile's app package when it is tapped. onCreateView binds the views and, when a network is
 * reported, starts two POST requests. It then wires the click listeners and starts a repeating
 * zoom animation. The gethot_fet success callback fills the tile names, the images (through
 * Picasso) and package_names: slots 0-3 from "hot_apps" and 4-7 from "epicks". The getlocalbanner
 * callback replaces banner_package and the banner's text and icon. Every tap goes through
 * gotoAppStore, so package_names and banner_package are the state shared between the response
 * callbacks and the listeners.
 */
package com.obsalix.localads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MVR_Hot_Apps_Fragment extends Fragment {

    TextView more_hot, more_choice;
    ImageView hotimg1;
    ImageView hotimg2;
    ImageView hotimg3;
    ImageView hotimg4;
    ImageView choice_img1;
    ImageView choice_img2;
    ImageView choice_img3;
    ImageView choice_img4;
    ImageView new_app_img;
    TextView hottxt1;
    TextView hottxt2;
    TextView hottxt3;
    TextView hottxt4;
    TextView choice_txt1;
    TextView choice_txt2;
    TextView choice_txt3;
    TextView choice_txt4;
    /**
     * hot1-hot4 are the tappable hot-app tiles and linchoice1-linchoice4 the tappable
     * editors'-pick tiles. Tile i of the first group opens package_names[i-1], and tile i of the
     * second opens package_names[i+3].
     */
    LinearLayout hot1, hot2, hot3, hot4, linchoice1, linchoice2, linchoice3, linchoice4;
    private LinearLayout ll_banner;
    private TextView banner_desc, banner_name;
    private ImageView banner_icon;
    private Context mContext;
    /**
     * Package the banner opens. onCreateView sets a fixed default, and getlocalbanner overwrites
     * it when its response arrives, so a tap before that response, or with no network, opens the
     * default.
     */
    private String banner_package;

    /**
     * Holds eight slots in tile order. Every slot stays null until the gethot_fet success callback
     * writes it, and gotoAppStore returns without doing anything for a null slot.
     */
    public String[] package_names = new String[8];

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.mvr_fragment_hot, container, false);
        banner_package = "photography.inc.maxplayer";
        new_app_img = (ImageView) rootView.findViewById(R.id.new_app_img);
        more_hot = (TextView) rootView.findViewById(R.id.more_hot2);
        more_choice = (TextView) rootView.findViewById(R.id.miss_more);

        hot1 = (LinearLayout) rootView.findViewById(R.id.imagehot1);
        hot2 = (LinearLayout) rootView.findViewById(R.id.imagehot2);
        hot3 = (LinearLayout) rootView.findViewById(R.id.imagehot3);
        hot4 = (LinearLayout) rootView.findViewById(R.id.imagehot4);

        linchoice1 = (LinearLayout) rootView.findViewById(R.id.linchoice1);
        linchoice2 = (LinearLayout) rootView.findViewById(R.id.linchoice2);
        linchoice3 = (LinearLayout) rootView.findViewById(R.id.linchoice3);
        linchoice4 = (LinearLayout) rootView.findViewById(R.id.linchoice4);
        ll_banner = (LinearLayout) rootView.findViewById(R.id.ll_banner);
        banner_desc = (TextView) rootView.findViewById(R.id.banner_desc);
        banner_name = (TextView) rootView.findViewById(R.id.banner_name);
        banner_icon = (ImageView) rootView.findViewById(R.id.banner_icon);
        hottxt1 = (TextView) rootView.findViewById(R.id.hottxt1);
        hottxt2 = (TextView) rootView.findViewById(R.id.hottxt2);
        hottxt3 = (TextView) rootView.findViewById(R.id.hottxt3);
        hottxt4 = (TextView) rootView.findViewById(R.id.hottxt4);
        choice_txt1 = (TextView) rootView.findViewById(R.id.choice_txt1);
        choice_txt2 = (TextView) rootView.findViewById(R.id.choice_txt2);
        choice_txt3 = (TextView) rootView.findViewById(R.id.choice_txt3);
        choice_txt4 = (TextView) rootView.findViewById(R.id.choice_txt4);
        hotimg1 = (ImageView) rootView.findViewById(R.id.hotimg1);
        hotimg2 = (ImageView) rootView.findViewById(R.id.hotimg2);
        hotimg3 = (ImageView) rootView.findViewById(R.id.hotimg3);
        hotimg4 = (ImageView) rootView.findViewById(R.id.hotimg4);
        choice_img1 = (ImageView) rootView.findViewById(R.id.choice_img1);
        choice_img2 = (ImageView) rootView.findViewById(R.id.choice_img2);
        choice_img3 = (ImageView) rootView.findViewById(R.id.choice_img3);
        choice_img4 = (ImageView) rootView.findViewById(R.id.choice_img4);
        // Kept for gotoAppStore and the request callbacks, which run later, when the fragment may
        // be detached.
        mContext = getContext();

        // Both requests start only when a network is reported. Otherwise the tiles keep their
        // layout contents and package_names stays unfilled.
        if (AppUtil.isNetworkAvailable(getContext())) {
            gethot_fet();
            getlocalbanner();
        } else {
            Toast.makeText(getContext(), "Internet not Available..!!", Toast.LENGTH_LONG).show();
        }

        // The two "more" links start activities directly and use no response data, so they work
        // even when neither request ran.
        more_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), HotApps_More_Activity.class));

            }
        });
        more_choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), EditorsChoice_More_Activity.class));
            }
        });
        // Listeners read package_names at tap time, not at setup, so they see the names the
        // response writes later.
        hot1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAppStore("", package_names[0]);
            }
        });
        hot2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAppStore("", package_names[1]);
            }
        });
        hot3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAppStore("", package_names[2]);
            }
        });
        hot4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAppStore("", package_names[3]);
            }
        });
        linchoice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAppStore("", package_names[4]);
            }
        });
        linchoice2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAppStore("", package_names[5]);
            }
        });
        linchoice3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAppStore("", package_names[6]);
            }
        });
        linchoice4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAppStore("", package_names[7]);
            }
        });

        // Like the tile listeners, this one reads banner_package when tapped, so it follows
        // whichever value the banner response last wrote.
        ll_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAppStore("", banner_package);
            }
        });
        // The repeat count is infinite, so new_app_img keeps animating for as long as the view
        // exists.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.zoom);
        anim.setRepeatCount(Animation.INFINITE);
        new_app_img.startAnimation(anim);
        return rootView;
    }

    /**
     * Tries a market: URI first, which an installed store app can handle. If no activity resolves
     * it, startActivity throws ActivityNotFoundException and the same package id is opened as a
     * web store URL instead.
     */
    private void gotoAppStore(String appname, String packagename) {
        // No package yet: the hot-apps response has not filled this tile.
        if (packagename == null) {
            return;
        }
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packagename)));
        } catch (android.content.ActivityNotFoundException anfe) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + packagename)));
        }
    }

    /**
     * Posts an empty parameter set to MVR_API.APIHOTFET. The success callback expects an object
     * with "hot_apps" and "epicks" arrays, each with at least four entries carrying package_name,
     * app_name and app_banner. The callback is created on the UI thread inside onCreateView, so it
     * sets views directly.
     */
    public void gethot_fet() {

        RequestParams rp = new RequestParams();
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.post(MVR_API.APIHOTFET, rp, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                // A missing key, or an array with fewer than four entries, throws JSONException at
                // that step. For example, if "hot_apps" has only two entries, slots 0-1 are filled
                // and slots 2-7 stay null. Tiles 3-4 of the hot apps and all four pick tiles then
                // keep their layout contents.
                try {
                    JSONArray jarray1 = response.getJSONArray("hot_apps");
                    JSONArray jarray2 = response.getJSONArray("epicks");


                    // Each tile stores its package before setting its text, so a tile whose name
                    // shows can already be opened.
                    JSONObject obj1 = jarray1.getJSONObject(0);
                    package_names[0] = obj1.getString("package_name");
                    String app_name = obj1.getString("app_name");
                    String app_img = obj1.getString("app_banner");
                    hottxt1.setText(app_name);
                    // Picasso downloads the app_banner URL in the background and sets the image
                    // when it arrives. The name text appears before its picture.
                    Picasso.with(mContext)
                            .load(app_img)
                            .into(hotimg1);

                    obj1 = jarray1.getJSONObject(1);
                    package_names[1] = obj1.getString("package_name");
                    app_name = obj1.getString("app_name");
                    app_img = obj1.getString("app_banner");
                    hottxt2.setText(app_name);
                    Picasso.with(mContext)
                            .load(app_img)
                            .into(hotimg2);

                    obj1 = jarray1.getJSONObject(2);
                    package_names[2] = obj1.getString("package_name");
                    app_name = obj1.getString("app_name");
                    app_img = obj1.getString("app_banner");
                    hottxt3.setText(app_name);
                    Picasso.with(mContext)
                            .load(app_img)
                            .into(hotimg3);

                    obj1 = jarray1.getJSONObject(3);
                    package_names[3] = obj1.getString("package_name");
                    app_name = obj1.getString("app_name");
                    app_img = obj1.getString("app_banner");
                    hottxt4.setText(app_name);
                    Picasso.with(mContext)
                            .load(app_img)
                            .into(hotimg4);

                    // Editors' picks fill package_names[4]-package_names[7], matching the
                    // linchoice listeners.
                    obj1 = jarray2.getJSONObject(0);
                    package_names[4] = obj1.getString("package_name");
                    app_name = obj1.getString("app_name");
                    app_img = obj1.getString("app_banner");
                    choice_txt1.setText(app_name);
                    Picasso.with(mContext)
                            .load(app_img)
                            .into(choice_img1);

                    obj1 = jarray2.getJSONObject(1);
                    package_names[5] = obj1.getString("package_name");
                    app_name = obj1.getString("app_name");
                    app_img = obj1.getString("app_banner");
                    choice_txt2.setText(app_name);
                    Picasso.with(mContext)
                            .load(app_img)
                            .into(choice_img2);

                    obj1 = jarray2.getJSONObject(2);
                    package_names[6] = obj1.getString("package_name");
                    app_name = obj1.getString("app_name");
                    app_img = obj1.getString("app_banner");
                    choice_txt3.setText(app_name);
                    Picasso.with(mContext)
                            .load(app_img)
                            .into(choice_img3);

                    obj1 = jarray2.getJSONObject(3);
                    package_names[7] = obj1.getString("package_name");
                    app_name = obj1.getString("app_name");
                    app_img = obj1.getString("app_banner");
                    choice_txt4.setText(app_name);
                    Picasso.with(mContext)
                            .load(app_img)
                            .into(choice_img4);


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // On failure nothing changes: the tiles keep their layout contents, and taps on them
            // return early in gotoAppStore because their package_names slots are still null.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    /**
     * Posts to MVR_API.APIHBANNER. On success only the first entry of "bannerads" is used, and any
     * further entries are ignored.
     */
    public void getlocalbanner() {
        RequestParams rp = new RequestParams();
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

        asyncHttpClient.post(MVR_API.APIHBANNER, rp, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                try {
                    JSONArray jarray = response.getJSONArray("bannerads");

                    JSONObject obj = jarray.getJSONObject(0);
                    // banner_package is assigned before the other fields are read. If a later
                    // getString throws, taps already open the new package while the banner still
                    // shows the layout's text and icon.
                    banner_package = obj.getString("app_package");
                    String app_name = obj.getString("app_name");
                    String app_desc = obj.getString("app_desc");
                    String app_img = obj.getString("app_icon");
                    banner_desc.setText(app_desc);
                    banner_name.setText(app_name);
                    Picasso.with(mContext)
                            .load(app_img)
                            .into(banner_icon);


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Unlike the hot-apps request, a failed banner request shows a toast, built with
                // the context stored in onCreateView.
                Toast.makeText(mContext, "Something went Wrong Failed to load data..!", Toast.LENGTH_LONG).show();
            }
        });
    }
}
