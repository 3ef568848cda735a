/*
 * Holds one entry of the top-apps feed: name, category, package, image and download count, all
 * kept as strings exactly as read.
 */
package com.obsalix.localads.Model;

/**
 * One cell of the top-apps grid.
 */
public class MVR_Top_apps_item {
    private String app_name;
    private String category;
    private String package_name;
    private String app_img;
    /**
     * The download count is a string, so any formatting the feed uses is shown as it is and no
     * arithmetic is done on it.
     */
    private String num_downloads;

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getApp_img() {
        return app_img;
    }

    public void setApp_img(String app_img) {
        this.app_img = app_img;
    }

    public String getNum_downloads() {
        return num_downloads;
    }

    public void setNum_downloads(String num_downloads) {
        this.num_downloads = num_downloads;
    }
}
