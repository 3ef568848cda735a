/*
 * Reuses AppList_Activity's fetch and grid with the hot_apps array and app_banner images.
 */
package com.obsalix.localads;

/**
 * All the hot apps, opened by the Hot apps tab's "more" link.
 */
public class HotApps_More_Activity extends AppList_Activity {
    public HotApps_More_Activity() {
        super(MVR_API.APIMOREHOT, "hot_apps", "app_banner");
    }
}
