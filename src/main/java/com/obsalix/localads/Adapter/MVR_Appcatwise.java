/*
 * Binds a caller-supplied list of MVR_catwise_item records to a list widget, with one inflated row
 * per entry showing the app name and an image that Picasso loads from the item's image value. The
 * adapter keeps the caller's list reference rather than a copy, so later changes to that list are
 * seen whenever the widget next asks for rows.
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

import com.obsalix.localads.Model.MVR_catwise_item;
import com.obsalix.localads.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class MVR_Appcatwise extends BaseAdapter {
	Context ctx;
	ArrayList<MVR_catwise_item> mListItem;
	/**
	 * Static, so each new adapter replaces the inflater that every instance of this class shares.
	 */
	private static LayoutInflater inflater = null;
	
	public MVR_Appcatwise(Context applicationContext,
			ArrayList<MVR_catwise_item> cat_apps_list) {
		ctx=applicationContext;
		mListItem=cat_apps_list;
		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
	}

	@Override
	public int getCount() {
		
		// The row count follows the live backing list, so an empty list gives zero rows.
		return mListItem.size();
	}

	@Override
	public Object getItem(int position) {
		
		// Returns the position itself (boxed as an Integer), not the list element.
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
		// A new row is inflated on every call, and convertView is not used.
		vi=inflater.inflate(R.layout.mvr_appcatwise_item, null);
		TextView txt_appname;
		txt_appname=(TextView)vi.findViewById(R.id.txt_appname);
		ImageView imgappcat;
		imgappcat=(ImageView)vi.findViewById(R.id.appcatwise_img);
		txt_appname.setText(mListItem.get(position).getApp_name());
		Picasso.with(ctx).load(mListItem.get(position).getApp_img()).into(imgappcat);
		return vi;
	}
	
}
