/*
 * Fills a grid with MVR_Top_apps_item entries, each cell showing the app name, its download
 * figure, an image loaded by Picasso and a star-rating image. The rating is picked at random from
 * im_rate every time a cell is built, so it is not tied to the item and can differ when the same
 * cell is rebuilt.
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

import com.obsalix.localads.Model.MVR_Top_apps_item;
import com.obsalix.localads.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

@SuppressLint("NewApi")
public class MVR_Topapps extends BaseAdapter {

	Context ctx;
	ArrayList<MVR_Top_apps_item> mListItem;
	private static LayoutInflater inflater = null;
	/**
	 * Holds three star drawables, so valid rating indexes are 0 to 2.
	 */
	int[] im_rate={R.drawable.ic_four_star,R.drawable.ic_fh_star,R.drawable.ic_five_star,};
	
	public MVR_Topapps(Context applicationContext,ArrayList<MVR_Top_apps_item> top_apps_list) {
		
		ctx=applicationContext;
		mListItem=top_apps_list;
		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		
		return mListItem.size();
	}

	@Override
	public Object getItem(int position) {
		
		// Returns the position, not the item.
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
		// Inflated anew on every call, and convertView is not reused.
		vi=inflater.inflate(R.layout.mvr_grid_top_apps, null);
		TextView topapptext;
		topapptext=(TextView)vi.findViewById(R.id.topapptext);
		TextView txt_appname;
		txt_appname=(TextView)vi.findViewById(R.id.txt_appname);
		ImageView imageView;
		imageView=(ImageView)vi.findViewById(R.id.gridtopimage);
		ImageView rating;
		rating=(ImageView)vi.findViewById(R.id.iv_rating);
		
		// random star rating image for each row
		int low=0;
		int high=3;
		// A new Random is created for every cell.
		Random r=new Random();
		// With low=0 and high=3, nextInt(3) yields 0, 1 or 2, and adding low keeps that range,
		// giving one valid index into im_rate. Adding a drawable needs high raised to match.
		int rate_index=r.nextInt(high-low)+low;
		rating.setImageResource(im_rate[rate_index]);
		
		topapptext.setText(mListItem.get(position).getNum_downloads());
		
		
		Picasso.with(ctx).load(mListItem.get(position).getApp_img()).into(imageView);
		txt_appname.setText(mListItem.get(position).getApp_name());
		
		return vi;
	}

}
