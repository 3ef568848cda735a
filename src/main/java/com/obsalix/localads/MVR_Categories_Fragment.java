/*
 * Fetches the category list with one POST that has no parameters, shows it in a grid, and opens
 * MVR_Subcat_Activity with the tapped category's cat_id. onCreateView inflates the grid and starts
 * the request only when a network is connected. The response fills mlistitem, which the click
 * listener indexes by grid position.
 */
package com.obsalix.localads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.obsalix.localads.Adapter.MVR_Cat;
import com.obsalix.localads.Model.MVR_Cat_item;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Grid of categories; a tap shows that category's subcategories.
 */
public class MVR_Categories_Fragment extends Fragment {
    GridView grid;
    /**
     * Kept from onCreateView so that the response callbacks have a context for the adapter and the
     * toast.
     */
    private Context mContext;
    ArrayList<MVR_Cat_item> mlistitem = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.mvr_fragment_topapps, container, false);
        grid = (GridView) rootView.findViewById(R.id.gridview);
        mContext = getContext();

        if (AppUtil.isNetworkAvailable(getContext())) {
            getcategories();
        } else {
            Toast.makeText(getContext(), "Internet not Available..!!", Toast.LENGTH_LONG).show();
        }
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), MVR_Subcat_Activity.class);
                // The id is passed as a string extra, and MVR_Subcat_Activity posts it back to the
                // server as cat_id.
                intent.putExtra("cat_id", mlistitem.get(position).getCat_id());
                startActivity(intent);
            }
        });
        return rootView;
    }

    public void getcategories() {
        // The list is cleared first because the fragment object and its list can outlive its view.
        // Each new view fetches again and would otherwise append a second copy of the categories.
        mlistitem.clear();
        new AsyncHttpClient().post(MVR_API.APICAT, new RequestParams(), new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Any missing key throws JSONException, which leaves the grid without an
                    // adapter.
                    JSONArray jarray = response.getJSONArray("categories");
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject obj = jarray.getJSONObject(i);
                        MVR_Cat_item item = new MVR_Cat_item();
                        item.setCat_id(obj.getString("cat_id"));
                        item.setCat_name(obj.getString("cat_name"));
                        item.setCat_img(obj.getString("cat_img"));
                        mlistitem.add(item);
                    }
                    // Because of the clear above, the list here holds only this response's
                    // categories.
                    grid.setAdapter(new MVR_Cat(mContext, mlistitem));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // mContext is used instead of getContext(), which returns null once the fragment
                // is detached.
                Toast.makeText(mContext, "Something went Wrong Failed to load data..!", Toast.LENGTH_LONG).show();
            }
        });
    }
}
