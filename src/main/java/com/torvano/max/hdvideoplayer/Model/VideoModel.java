/*
 * Holds one video's title, date, resolution, duration, type, file and thumbnail paths, and an
 * is_ads marker, all as strings.
 */
package com.torvano.max.hdvideoplayer.Model;

public class VideoModel {
    public String title;
    public String date;
    public String resolution;
    public String duration;
    public String mimeType;
    public String filePath;
    public String thumbPath;
    public String _id;
    public String is_ads;
}
