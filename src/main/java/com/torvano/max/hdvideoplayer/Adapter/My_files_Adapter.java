/*
 * RecyclerView adapter that shows one mixed list of video rows and folder rows from a
 * Media_files_object list, choosing the layout and holder fields per row by whether the item
 * carries video details. Video rows get a MediaStore thumbnail, title, formatted duration,
 * resolution and on-disk file size. Tapping a video row rebuilds a video-only list, publishes it
 * through GlobalApp.videoRows_global and starts VideoPlayerActivity at that video's index, while
 * the more button opens a popup for the same entry. Folder rows forward taps to a static listener,
 * and the data list is also static, so every instance shares both.
 */
package com.torvano.max.hdvideoplayer.Adapter;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvano.max.hdvideoplayer.Common.GlobalApp;
import com.torvano.max.hdvideoplayer.Model.Media_files_object;
import com.torvano.max.hdvideoplayer.Model.VideoModel;
import com.torvano.max.hdvideoplayer.R;
import com.torvano.max.hdvideoplayer.VideoPlayerActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class My_files_Adapter extends RecyclerView.Adapter<My_files_Adapter.MyViewHolder> {

    /**
     * View-type codes returned by getItemViewType and passed to the holder constructor so it looks
     * up the views of the matching layout.
     */
    public static final int VIDEO_ITEM = 0;
    public static final int FOLDER_ITEM = 1;
    /**
     * Static because the static holder class reads it, so one listener serves every adapter
     * instance.
     */
    static onItemClickListener onItemClickListener;
    private Context context;
    /**
     * Shared by all instances; the constructor and OnUpdate each replace the reference.
     */
    public static ArrayList<Media_files_object> _data;
    int pos;
    /**
     * Holds the item of the last bound video row; the click handlers read _data.get(position)
     * instead.
     */
    Media_files_object videoModel;
    Activity activity;
    /**
     * Scratch list reused by both click handlers and cleared on each click; the same object is
     * then stored in GlobalApp.videoRows_global, so a later click clears and refills that global
     * list too.
     */
    ArrayList<VideoModel> mediaItemArrayList_temp = new ArrayList<>();

    public My_files_Adapter() {
    }

    public My_files_Adapter(Context context, Activity act, ArrayList<Media_files_object> data) {

        this.context = context;
        _data = data;
        activity = act;
    }

    public ArrayList<Media_files_object> GetData() {
        return _data;
    }

    /**
     * Swaps in the given list reference and redraws every row.
     */
    public void OnUpdate(ArrayList<Media_files_object> data) {
        _data = data;
        notifyDataSetChanged();
    }

    /**
     * Any viewType other than VIDEO_ITEM inflates the folder layout.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder;
        View view;

        if (viewType == VIDEO_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
            myViewHolder = new MyViewHolder(view, VIDEO_ITEM);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_item, parent, false);
            myViewHolder = new MyViewHolder(view, FOLDER_ITEM);
        }

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {


        if (getItemViewType(position) == VIDEO_ITEM) {


            videoModel = _data.get(position);

            // Loads the MediaStore thumbnail by the row's id, scaled and cropped to 100x100; a
            // non-numeric id skips only the image, and the text fields below are still set.
            try {
                Picasso.with(context).load(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        Long.parseLong(videoModel.getVideodetails()._id))).resize(100,100).centerCrop().into(holder.videoThumb);


            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            holder.txt_title.setText(videoModel.getVideodetails().title);
            // The duration string is read as milliseconds; unlike the id, a non-numeric value here
            // is not caught.
            holder.txt_duration.setText(convert(Long.parseLong(videoModel.getVideodetails().duration)));
            holder.txt_resolution.setText(videoModel.getVideodetails().resolution);
            // Reads the file length from disk on every bind.
            holder.txt_size.setText(filesize(videoModel.getVideodetails().filePath));

            holder.lin_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Rebuilds a list of video entries only, in adapter order, and finds this row's
                    // video in it, as folder entries may come before it.
                    mediaItemArrayList_temp.clear();
                    for (int i = 0; i < _data.size(); i++) {
                        try {

                            if (_data.get(i).isVideodetails()) {
                                mediaItemArrayList_temp.add(_data.get(i).getVideodetails());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    int index = mediaItemArrayList_temp.indexOf(_data.get(position).getVideodetails());
                    GlobalApp.showCustomePopUp(view, activity, mediaItemArrayList_temp.get(index), index, "folder");
                }
            });


            holder.rel_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    pos=position;

                    VideoModel mediaItem_current = _data.get(position).getVideodetails();

                    mediaItemArrayList_temp.clear();
                    for (int i = 0; i < _data.size(); i++) {
                        try {

                            if (_data.get(i).isVideodetails()) {
                                mediaItemArrayList_temp.add(_data.get(i).getVideodetails());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Example: rows [folder, folder, videoA, videoB]; tapping videoB at position 3
                    // builds [A, B], index 1, so the player gets B's path and title with pos 1, an
                    // index into this shared list rather than into the adapter.
                    GlobalApp.videoRows_global = mediaItemArrayList_temp;
                    int index = mediaItemArrayList_temp.indexOf(mediaItem_current);

                    Intent intent = new Intent(activity, VideoPlayerActivity.class);
                    intent.putExtra("videoFilePath", mediaItemArrayList_temp.get(index).filePath);

                    intent.putExtra("pos", index);
                    intent.putExtra("title", mediaItemArrayList_temp.get(index).title);
                    activity.startActivity(intent);
                }
            });

        } else {

            holder.txt_folder_name.setText(_data.get(position).getFolderName());
            holder.txt_video_count.setText(_data.get(position).getTotalVideos() + " Videos");
        }


    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return _data == null ? 0 : _data.size();
    }

    public Media_files_object getItem(int position) {
        return _data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when rows are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return _data.get(position).isVideodetails() ? VIDEO_ITEM : FOLDER_ITEM;
    }


    /**
     * Assigns the static field, so the listener applies to all instances.
     */
    public void clickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClickLisener(int position, View view);
    }

    /**
     * Has fields for both layouts, but only those of its own type are looked up; the others stay
     * null.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RelativeLayout rel_video, rel_folder;
        ImageView videoThumb;
        LinearLayout lin_more;
        TextView txt_title, txt_duration, txt_resolution, txt_size, txt_folder_name, txt_video_count;

        public MyViewHolder(View videoRow, int item_type) {
            super(videoRow);

            if (item_type == VIDEO_ITEM) {
                videoThumb = videoRow.findViewById(R.id.ImageView);
                lin_more = videoRow.findViewById(R.id.linear_more);
                txt_title = (TextView) videoRow.findViewById(R.id.TextView);
                txt_duration = (TextView) videoRow.findViewById(R.id.txt_duration);
                txt_resolution = (TextView) videoRow.findViewById(R.id.txt_resolution);
                txt_size = (TextView) videoRow.findViewById(R.id.txt_size);
                rel_video = (RelativeLayout) videoRow.findViewById(R.id.rel_video);

            } else {
                txt_folder_name = (TextView) videoRow.findViewById(R.id.txt_folder_name);
                txt_video_count = (TextView) videoRow.findViewById(R.id.txt_video_count);

                rel_folder = (RelativeLayout) itemView.findViewById(R.id.rel_folder);

                // Only folder rows use the holder's own click; video rows get their listeners in
                // onBindViewHolder.
                rel_folder.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null)
                onItemClickListener.onItemClickLisener(getPosition(), v);
        }

    }

    /**
     * Splits milliseconds into h:m:s with each field zero-padded. Example: 3,725,000 ms gives 1 h,
     * 2 min, 5 s, so "01:02:05". Hours wrap at 24, so 90,000,000 ms (25 h) gives "01:00:00".
     */
    public  String convert(long miliSeconds) {

        int hrs = (int) TimeUnit.MILLISECONDS.toHours(miliSeconds) % 24;
        int min = (int) TimeUnit.MILLISECONDS.toMinutes(miliSeconds) % 60;
        int sec = (int) TimeUnit.MILLISECONDS.toSeconds(miliSeconds) % 60;
        return String.format("%02d:%02d:%02d", hrs, min, sec);

    }

    public String filesize(String file_path) {

        // File.length returns 0 for a missing file, which formats as "0.00 Bytes".
        File file = new File(file_path);
        long newlen = file.length();
        return formatFileSize(newlen);
    }

    /**
     * Picks the largest unit whose value is strictly above 1, with two decimals. Example:
     * 1,572,864 bytes gives m = 1.5, so "1.50 MB". Exactly 1024 bytes gives k = 1.0, not above 1,
     * so it falls through to "1024.00 Bytes".
     */
    public static String formatFileSize(long size) {
        String hrSize = "";

        double b = size;
        double k = size / 1024.0;
        double m = size / 1024.0 / 1024.0;
        double g = size / 1024.0 / 1024.0 / 1024.0;
        double t = size / 1024.0 / 1024.0 / 1024.0 / 1024.0;

        DecimalFormat dec = new DecimalFormat("0.00");

        if (t > 1) {
            hrSize = dec.format(t).concat(" TB");
        } else if (g > 1) {
            hrSize = dec.format(g).concat(" GB");
        } else if (m > 1) {
            hrSize = dec.format(m).concat(" MB");
        } else if (k > 1) {
            hrSize = dec.format(k).concat(" KB");
        } else {
            hrSize = dec.format(b).concat(" Bytes");
        }
        // Logs every formatted size at error level.
        Log.e("filepath_size", hrSize);
        return hrSize;
    }


}
