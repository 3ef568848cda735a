/*
 * Holds one subcategory as MVR_Subcat_Activity parses it: the id passed on to AppList_Activity and
 * the image shown in the grid.
 */
package com.obsalix.localads.Model;

/**
 * One subcategory of a category; sc_img is relative to MVR_API.APICATPATH.
 */
public class MVR_Subcat_item {
    private String sc_id;
    private String sc_img;

    public String getSc_id() {
        return sc_id;
    }

    public void setSc_id(String sc_id) {
        this.sc_id = sc_id;
    }

    public String getSc_img() {
        return sc_img;
    }

    public void setSc_img(String sc_img) {
        this.sc_img = sc_img;
    }
}
