/*
 * Reuses AppList_Activity's fetch and grid, reading the epicks array and each item's app_banner
 * image.
 */
package com.obsalix.localads;

/**
 * All the editors' picks, opened by the Hot apps tab's second "more" link.
 */
public class EditorsChoice_More_Activity extends AppList_Activity {
    public EditorsChoice_More_Activity() {
        super(MVR_API.APIMOREEPICKS, "epicks", "app_banner");
    }
}
