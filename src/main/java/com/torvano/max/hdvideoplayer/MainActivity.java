/*
 * Reads every external video from the media store once at creation and groups the videos by parent
 * folder. One RecyclerView shows them, with its adapter switched between the folder rows and one
 * folder's video rows. showingVideos records which list is shown, so back goes from videos to
 * folders, and back at the folders opens MVR_Ad_ExitActivity.
 */
package com.torvano.max.hdvideoplayer;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obsalix.localads.MVR_Ad_ExitActivity;
import com.torvano.max.hdvideoplayer.Adapter.My_files_Adapter;
import com.torvano.max.hdvideoplayer.Model.FolderModel;
import com.torvano.max.hdvideoplayer.Model.Media_files_object;
import com.torvano.max.hdvideoplayer.Model.VideoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device's videos, one row per folder; a folder shows its videos, back shows the folders
 * again, and back at the folders opens the exit screen.
 */
public class MainActivity extends AppCompatActivity {
    private My_files_Adapter adapter;
    private final ArrayList<Media_files_object> folderRows = new ArrayList<>();
    /**
     * The video rows of each folder, in the order of folderRows.
     */
    private final ArrayList<ArrayList<Media_files_object>> folderVideos = new ArrayList<>();
    /**
     * True while a folder's videos are in the adapter. The click listener sets it and back clears
     * it.
     */
    private boolean showingVideos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The videos are loaded before the adapter is built, so the adapter starts with every
        // folder row.
        loadVideos();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new My_files_Adapter(this, this, folderRows);
        recyclerView.setAdapter(adapter);
        adapter.clickListener(new My_files_Adapter.onItemClickListener() {
            @Override
            public void onItemClickLisener(int position, View view) {
                showingVideos = true;
                // A folder row's position is also its index in folderVideos, because both lists
                // are filled in the same loop.
                adapter.OnUpdate(folderVideos.get(position));
            }
        });
    }

    private void loadVideos() {
        // The order of this projection fixes the column indexes 0 to 6 read below.
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.RESOLUTION,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.DATA};
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, null);
        // LinkedHashMap keeps folders in the order their first video came from the cursor. For
        // example, videos in /a, /b, /a give the rows a with 2 videos and b with 1.
        LinkedHashMap<String, ArrayList<Media_files_object>> folders = new LinkedHashMap<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                VideoModel video = new VideoModel();
                video._id = cursor.getString(0);
                video.title = cursor.getString(1);
                video.date = cursor.getString(2);
                video.resolution = cursor.getString(3);
                video.duration = cursor.getString(4);
                video.mimeType = cursor.getString(5);
                video.filePath = cursor.getString(6);
                // The full parent path is the grouping key, so two folders with the same name in
                // different places stay separate rows.
                String folder = new File(video.filePath).getParent();
                if (!folders.containsKey(folder)) {
                    folders.put(folder, new ArrayList<Media_files_object>());
                }
                folders.get(folder).add(new Media_files_object(video));
            }
            cursor.close();
        }
        for (Map.Entry<String, ArrayList<Media_files_object>> entry : folders.entrySet()) {
            FolderModel folder = new FolderModel();
            // Only the last path segment is shown; for example, /storage/x/Movies becomes Movies.
            folder.name = new File(entry.getKey()).getName();
            folder.total_video = String.valueOf(entry.getValue().size());
            folderRows.add(new Media_files_object(folder));
            folderVideos.add(entry.getValue());
        }
    }

    @Override
    public void onBackPressed() {
        if (showingVideos) {
            showingVideos = false;
            adapter.OnUpdate(folderRows);
        } else {
            // The exit screen is started without finishing this one.
            startActivity(new Intent(this, MVR_Ad_ExitActivity.class));
        }
    }
}
