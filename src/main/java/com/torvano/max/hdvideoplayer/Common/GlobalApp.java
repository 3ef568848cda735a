/*
 * Shared static state and helpers for the video screens: the list that VideoPlayerActivity steps
 * through, and a popup menu for a video row. The menu either opens the player or shares the file.
 * The position passed to the popup becomes the player's starting index in that list.
 */
package com.torvano.max.hdvideoplayer.Common;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.torvano.max.hdvideoplayer.Model.VideoModel;
import com.torvano.max.hdvideoplayer.VideoPlayerActivity;

import java.util.ArrayList;

public class GlobalApp {

    /**
     * The videos that the player's next and previous walk through.
     */
    public static ArrayList<VideoModel> videoRows_global = new ArrayList<>();

    /**
     * The "more" menu of a video row: Play opens the player as a row tap does, Share sends the
     * video's content with its mime type.
     */
    public static void showCustomePopUp(View view, final Activity activity, final VideoModel video, final int position, String from) {
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.getMenu().add("Play");
        popupMenu.getMenu().add("Share");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Menu items are matched by their titles, so a changed title must also change
                // here. Any item other than Play is treated as Share.
                if (item.getTitle().equals("Play")) {
                    Intent intent = new Intent(activity, VideoPlayerActivity.class);
                    intent.putExtra("videoFilePath", video.filePath);
                    // VideoPlayerActivity uses pos as its index in videoRows_global, so position
                    // must be the row's index in that list.
                    intent.putExtra("pos", position);
                    intent.putExtra("title", video.title);
                    activity.startActivity(intent);
                } else {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType(video.mimeType);
                    // The stream is the media store's content URI for the video's _id; for
                    // example, _id "42" gives the external video URI ending in /42. Long.parseLong
                    // throws if the id is not a number.
                    share.putExtra(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.parseLong(video._id)));
                    activity.startActivity(Intent.createChooser(share, "Share video"));
                }
                return true;
            }
        });
        popupMenu.show();
    }
}
