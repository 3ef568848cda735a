/*
 * Holds one app row of AppList_Activity: the name shown, the image read from whichever key that
 * feed uses, and the package opened in the store on a tap.
 */
package com.obsalix.localads.Model;

/**
 * One app of a list: a subcategory's apps, or the more hot apps and editors' picks.
 */
public class MVR_catwise_item {
    private String app_name;
    private String app_img;
    private String package_name;

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_img() {
        return app_img;
    }

    public void setApp_img(String app_img) {
        this.app_img = app_img;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }
}
