/*
 * Turns a list of MVR_Cat_item categories into rows, each showing a category name and its image.
 * The image address is built by prepending MVR_API.APICATPATH to the item's image name, and
 * Picasso loads it into the row asynchronously.
 */
package com.obsalix.localads.Adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsalix.localads.MVR_API;
import com.obsalix.localads.Model.MVR_Cat_item;
import com.obsalix.localads.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class MVR_Cat extends BaseAdapter {
	Context ctx;
	ArrayList<MVR_Cat_item> mListItem;
	/**
	 * Static, so each constructor call replaces the inflater shared by every instance of this
	 * adapter.
	 */
	private static LayoutInflater inflater = null;
	
	public MVR_Cat(Context applicationContext,ArrayList<MVR_Cat_item> cat_list) {
		ctx=applicationContext;
		mListItem=cat_list;
		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		
		// Zero for an empty list, and the size is read fresh on each call.
		return mListItem.size();
	}

	@Override
	public Object getItem(int position) {
		
		// Returns the position, not the MVR_Cat_item at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi;
		// Each call inflates a fresh row and ignores convertView.
		vi=inflater.inflate(R.layout.mvr_cat_item, null);
		ImageView iv;
		iv=(ImageView)vi.findViewById(R.id.iv);
		TextView text_category;
		text_category=(TextView)vi.findViewById(R.id.text_category);
		text_category.setText(mListItem.get(position).getCat_name());
		// String concatenation treats getCat_img as a name relative to the APICATPATH base, and a
		// null name becomes the text "null" in the address.
		Picasso.with(ctx).load(MVR_API.APICATPATH+mListItem.get(position).getCat_img()).into(iv);
		return vi;
	}

}
