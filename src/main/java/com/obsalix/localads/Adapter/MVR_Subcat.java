/*
 * Shows MVR_Subcat_item entries as image-only rows, reusing the category row layout but filling
 * only its image view. Each image address is MVR_API.APICATPATH followed by the subcategory's
 * image name, and Picasso loads it.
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

import com.obsalix.localads.MVR_API;
import com.obsalix.localads.Model.MVR_Subcat_item;
import com.obsalix.localads.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class MVR_Subcat extends BaseAdapter {
	Context ctx;
	ArrayList<MVR_Subcat_item> mListItem;
	/**
	 * Static and overwritten by each constructor, so every instance ends up using the most recent
	 * inflater.
	 */
	private static LayoutInflater inflater = null;
	
	public MVR_Subcat(Context applicationContext,ArrayList<MVR_Subcat_item> subcat_list) {
		ctx=applicationContext;
		mListItem=subcat_list;
		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}

	@Override
	public int getCount() {
		// Count tracks the caller's list directly, with no copy taken.
		return mListItem.size();
	}

	@Override
	public Object getItem(int position) {
		// The position is returned instead of the list element.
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
		// Only the image view is bound, so any text view in this shared layout keeps its layout
		// default.
		vi=inflater.inflate(R.layout.mvr_cat_item, null);
		ImageView iv;
		iv=(ImageView)vi.findViewById(R.id.iv);
		Picasso.with(ctx).load(MVR_API.APICATPATH+mListItem.get(position).getSc_img()).into(iv);
		return vi;
	}

}
