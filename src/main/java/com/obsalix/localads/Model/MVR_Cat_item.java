/*
 * Holds one category as MVR_Categories_Fragment parses it: the id that is sent on to
 * MVR_Subcat_Activity, the display name, and the image path.
 */
package com.obsalix.localads.Model;

/**
 * One category; cat_img is relative to MVR_API.APICATPATH.
 */
public class MVR_Cat_item {
    /**
     * The id is kept as a string exactly as the feed gives it; no number is parsed.
     */
    private String cat_id;
    private String cat_name;
    private String cat_img;

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getCat_img() {
        return cat_img;
    }

    public void setCat_img(String cat_img) {
        this.cat_img = cat_img;
    }
}
