/*
 * Fetches a JSON feed of apps with one POST request, shows their names and images in a grid, and
 * sends a tap to the app's store page. The constructor fixes three values per class: the feed URL,
 * the response array and the image key. Subclasses change only those values. onCreate starts
 * getapps only when a network is connected. The response handler fills mlistitem, which the click
 * listener indexes by grid position.
 */
package com.obsalix.localads;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.obsalix.localads.Adapter.MVR_Appcatwise;
import com.obsalix.localads.Model.MVR_catwise_item;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Apps of one feed; a tap opens the app's store page. Started as it is, with the extra "sc_id", it
 * shows that subcategory's apps; HotApps_More_Activity and EditorsChoice_More_Activity give it
 * their own feeds.
 */
public class AppList_Activity extends AppCompatActivity {
    /**
     * These are set once per class: the URL that is posted to, the top-level array read from the
     * response, and the item field that holds the image.
     */
    private final String feedUrl;
    private final String arrayName;
    private final String imageKey;
    GridView grid;
    ArrayList<MVR_catwise_item> mlistitem = new ArrayList<>();

    /**
     * The platform creates the activity through this no-argument constructor. It picks the
     * subcategory feed, whose items keep their image under app_img.
     */
    public AppList_Activity() {
        this(MVR_API.APICATWISEAPP, "applications", "app_img");
    }

    protected AppList_Activity(String feedUrl, String arrayName, String imageKey) {
        this.feedUrl = feedUrl;
        this.arrayName = arrayName;
        this.imageKey = imageKey;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mvr_fragment_topapps);
        grid = (GridView) findViewById(R.id.gridview);

        // With no connection no request is sent, and the grid stays empty until the activity is
        // created again.
        if (AppUtil.isNetworkAvailable(this)) {
            getapps();
        } else {
            Toast.makeText(this, "Internet not Available..!!", Toast.LENGTH_LONG).show();
        }
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position matches the index in mlistitem because the adapter was built over that
                // same list.
                AppUtil.gotoAppStore(AppList_Activity.this, mlistitem.get(position).getPackage_name());
            }
        });
    }

    public void getapps() {
        RequestParams rp = new RequestParams();
        // Without the extra, as for the hot-apps and editors'-picks subclasses, the request is
        // sent with no parameters.
        if (getIntent().hasExtra("sc_id")) {
            rp.put("sc_id", getIntent().getStringExtra("sc_id"));
        }
        new AsyncHttpClient().post(feedUrl, rp, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // A missing array, or a missing field in any item, throws JSONException and
                    // ends the loop. Items read before it stay in mlistitem, but no adapter is
                    // set.
                    JSONArray jarray = response.getJSONArray(arrayName);
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject obj = jarray.getJSONObject(i);
                        MVR_catwise_item item = new MVR_catwise_item();
                        item.setApp_name(obj.getString("app_name"));
                        item.setPackage_name(obj.getString("package_name"));
                        item.setApp_img(obj.getString(imageKey));
                        mlistitem.add(item);
                    }
                    // The adapter is set only after the whole array is read, so the grid shows
                    // nothing until then.
                    grid.setAdapter(new MVR_Appcatwise(AppList_Activity.this, mlistitem));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The toast is the only sign of the failure, and nothing sends the request again.
                Toast.makeText(AppList_Activity.this, "Something went Wrong Failed to load data..!", Toast.LENGTH_LONG).show();
            }
        });
    }
}
