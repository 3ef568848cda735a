/*
 * Sets up a VideoView with the platform's MediaController and plays the file named in the intent.
 * The next and previous buttons step through GlobalApp.videoRows_global from the starting index
 * pos. Each step updates pos and calls play, which sets the title and starts the new path.
 */
package com.torvano.max.hdvideoplayer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.torvano.max.hdvideoplayer.Common.GlobalApp;
import com.torvano.max.hdvideoplayer.Model.VideoModel;

/**
 * Plays the file of the extra "videoFilePath" and shows the extra "title"; next and previous walk
 * GlobalApp.videoRows_global from the extra "pos".
 */
public class VideoPlayerActivity extends AppCompatActivity {
    private VideoView videoView;
    private TextView txt_title;
    private int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        videoView = (VideoView) findViewById(R.id.video_view);
        txt_title = (TextView) findViewById(R.id.txt_title);
        MediaController mediaController = new MediaController(this);
        // Anchored to the video view, so the controls appear over it.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);

        // Defaults to 0 when the extra is missing.
        pos = getIntent().getIntExtra("pos", 0);
        play(getIntent().getStringExtra("videoFilePath"), getIntent().getStringExtra("title"));

        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                move(1);
            }
        });
        findViewById(R.id.btn_prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                move(-1);
            }
        });
    }

    private void move(int step) {
        int next = pos + step;
        // Steps out of range are ignored, so next on the last video or previous on the first does
        // nothing. For example, with 3 videos and pos 2, next gives 3, which is dropped.
        if (next >= 0 && next < GlobalApp.videoRows_global.size()) {
            pos = next;
            VideoModel video = GlobalApp.videoRows_global.get(pos);
            play(video.filePath, video.title);
        }
    }

    private void play(String filePath, String title) {
        txt_title.setText(title);
        videoView.setVideoPath(filePath);
        videoView.start();
    }
}
