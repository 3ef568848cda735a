/*
 * Holds a folder's display name and its video count, the count kept as a string.
 */
package com.torvano.max.hdvideoplayer.Model;

public class FolderModel {
    public String name;
    public String total_video;
}
