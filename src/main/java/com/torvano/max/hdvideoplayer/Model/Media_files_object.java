/*
 * Wraps either a video or a folder, depending on which constructor was used. isVideodetails tells
 * the adapter which kind a row is.
 */
package com.torvano.max.hdvideoplayer.Model;

/**
 * One row of My_files_Adapter: a video, or a folder of videos.
 */
public class Media_files_object {
    private VideoModel videodetails;
    private FolderModel folder;

    public Media_files_object(VideoModel videodetails) {
        this.videodetails = videodetails;
    }

    public Media_files_object(FolderModel folder) {
        this.folder = folder;
    }

    public VideoModel getVideodetails() {
        return videodetails;
    }

    public boolean isVideodetails() {
        return videodetails != null;
    }

    /**
     * This applies only to folder rows; folder is null in a row built from a video.
     */
    public String getFolderName() {
        return folder.name;
    }

    public String getTotalVideos() {
        return folder.total_video;
    }
}
