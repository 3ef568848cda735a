/*
 * Shows a grid of top apps fetched from a server and opens the store page of the tapped app.
 * onCreateView binds the grid and, when a network is reported, calls gettopapps. That method
 * clears mlistitem, posts to MVR_API.APITOPAPPS and, on success, builds one MVR_Top_apps_item per
 * "top_apps" entry before setting a new MVR_Topapps adapter over mlistitem. The click listener
 * indexes that same list by grid position. Download counts are scaled by a random factor and
 * rounded down to their leading digit before display.
 */
package com.obsalix.localads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.obsalix.localads.Adapter.MVR_Topapps;
import com.obsalix.localads.Model.MVR_Top_apps_item;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MVR_Top_Apps_Fragment extends Fragment {
    GridView grid;
    private Context mContext;

    /**
     * Holds the data behind the grid. The adapter and the click listener both work from this list,
     * so grid positions and list indexes match.
     */
    ArrayList<MVR_Top_apps_item> mlistitem = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.mvr_fragment_topapps, container, false);
        grid = (GridView) rootView.findViewById(R.id.gridview);
        mContext = getContext();

        if (AppUtil.isNetworkAvailable(getContext())) {
            gettopapps();
        } else {
            Toast.makeText(getContext(), "Internet not Available..!!", Toast.LENGTH_LONG).show();
        }
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexing mlistitem directly by position relies on the adapter having been built
                // from this exact list, in this order.
                String Pack_name = mlistitem.get(position).getPackage_name();
                String app_name = mlistitem.get(position).getApp_name();
                gotoAppStore(app_name, Pack_name);

            }
        });
        return rootView;
    }
    public void gettopapps() {

        // The list is cleared before the request, so a repeated call does not add a second copy of
        // the entries.
        mlistitem.clear();
        RequestParams rp = new RequestParams();
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

        asyncHttpClient.post(MVR_API.APITOPAPPS, rp, new JsonHttpResponseHandler() {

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
                    JSONArray jarray = response.getJSONArray("top_apps");

                    // Each entry needs all five keys. A missing one throws, which skips the
                    // remaining entries and the setAdapter call, so no grid is shown.
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject obj = jarray.getJSONObject(i);
                        String app_name = obj.getString("app_name");
                        String cat_name = obj.getString("category");
                        String package_name = obj.getString("package_name");
                        String app_img = obj.getString("app_banner");
                        String num_downs = obj.getString("nod");

                        MVR_Top_apps_item citem = new MVR_Top_apps_item();
                        citem.setApp_name(app_name);
                        citem.setCategory(cat_name);
                        citem.setApp_img(app_img);
                        citem.setPackage_name(package_name);
                        // Scale the count by a random factor, then round it down to its leading digit
                        Random r = new Random();
                        // nextInt(20) returns 0-19, so multiplier is 130-149. For example, nod
                        // 1000 becomes 130000-149000 and is always shown as "100000+".
                        int multiplier = r.nextInt(20)+130;
                        // Long.parseLong throws NumberFormatException, not JSONException, when nod
                        // is not a whole number, and the catch below does not cover it.
                        String product = ""+ Long.parseLong(num_downs)*multiplier;
                        int product_length = product.length();
                        // Keeps every digit after the first. Example: nod 250 times 137 gives
                        // 34250, trailing "4250", difference 30000, shown as "30000+". Nod 0 has no
                        // trailing digits and shows as "0+".
                        String trailing_digits = product.substring(product_length-(product_length-1));
                        long difference = ((Long.parseLong(product))-(Long.parseLong("0" + trailing_digits)));
                        // For a non-negative count, difference has as many digits as product, so
                        // padding to product_length adds no characters.
                        String str_format = "%0"+product_length+"d";
                        String final_string = String.format(str_format, difference);
                        citem.setNum_downloads(final_string+"+");
                        Log.e("app_name", app_name+"..");

                        mlistitem.add(citem);
                    }

                    // The adapter is set only once the whole array has been read, so the grid
                    // appears in a single step.
                    grid.setAdapter(new MVR_Topapps(mContext, mlistitem));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(mContext, "Something went Wrong Failed to load data..!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same market-then-web fallback as the hot-apps screen. Here packagename comes from a grid
     * item rather than a fixed slot.
     */
    private void gotoAppStore(String appname, String packagename) {
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packagename)));
        } catch (android.content.ActivityNotFoundException anfe) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + packagename)));
        }
    }
}
