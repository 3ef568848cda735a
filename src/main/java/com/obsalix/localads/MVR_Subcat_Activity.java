/*
 * Posts the cat_id extra to the subcategory feed, shows each subcategory's image in a grid, and
 * opens AppList_Activity with the tapped one's sc_id. onCreate starts the request only when a
 * connection exists. The response handler fills mlistitem, which the click listener indexes by
 * grid position.
 */
package com.obsalix.localads;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.obsalix.localads.Adapter.MVR_Subcat;
import com.obsalix.localads.Model.MVR_Subcat_item;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subcategories of the category in the extra "cat_id"; a tap shows that subcategory's apps.
 */
public class MVR_Subcat_Activity extends AppCompatActivity {
    GridView grid;
    /**
     * Items carry only an id and an image; no subcategory name is read from the response.
     */
    ArrayList<MVR_Subcat_item> mlistitem = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mvr_fragment_topapps);
        grid = (GridView) findViewById(R.id.gridview);

        if (AppUtil.isNetworkAvailable(this)) {
            getsubcategories();
        } else {
            Toast.makeText(this, "Internet not Available..!!", Toast.LENGTH_LONG).show();
        }
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MVR_Subcat_Activity.this, AppList_Activity.class);
                // The plain AppList_Activity reads this extra and posts it as sc_id to the
                // subcategory apps feed.
                intent.putExtra("sc_id", mlistitem.get(position).getSc_id());
                startActivity(intent);
            }
        });
    }

    public void getsubcategories() {
        RequestParams rp = new RequestParams();
        // The category id comes straight from the extra that MVR_Categories_Fragment set.
        rp.put("cat_id", getIntent().getStringExtra("cat_id"));
        new AsyncHttpClient().post(MVR_API.APISUBCAT, rp, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // A response without sub_categories, or an item without sc_id or sc_img,
                    // throws JSONException. The exception is only printed, and the grid then gets
                    // no adapter.
                    JSONArray jarray = response.getJSONArray("sub_categories");
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject obj = jarray.getJSONObject(i);
                        MVR_Subcat_item item = new MVR_Subcat_item();
                        item.setSc_id(obj.getString("sc_id"));
                        item.setSc_img(obj.getString("sc_img"));
                        mlistitem.add(item);
                    }
                    // The adapter is set after the loop, so all subcategories appear at once.
                    grid.setAdapter(new MVR_Subcat(MVR_Subcat_Activity.this, mlistitem));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // After a failure the grid stays empty, and the request is not sent again.
                Toast.makeText(MVR_Subcat_Activity.this, "Something went Wrong Failed to load data..!", Toast.LENGTH_LONG).show();
            }
        });
    }
}
