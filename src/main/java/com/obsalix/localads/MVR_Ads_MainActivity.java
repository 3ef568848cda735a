/*
 * Shows three tabs in a ViewPager, each a fragment built by position, and a start button. The
 * button records in shared preferences that the ads were shown, opens the class named by
 * MVR_API.PACKAGE_NAME and CLASS_NAME, and then finishes. AdData also holds the exit screen's ads
 * in a static list that lasts as long as the process.
 */
package com.obsalix.localads;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.ArrayList;

/**
 * Local-ads home: Hot apps, Top apps and Categories tabs, and a button that goes on into the app.
 */
public class MVR_Ads_MainActivity extends AppCompatActivity {

    /**
     * The array's length sets the number of pages, and its order must match the positions handled
     * in getItem.
     */
    private static final String[] TAB_TITLES = {"Hot apps", "Top apps", "Categories"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mvr_ads_main_activity);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new MVR_Hot_Apps_Fragment();
                } else if (position == 1) {
                    return new MVR_Top_Apps_Fragment();
                }
                // Every position other than 0 and 1 gives the Categories fragment.
                return new MVR_Categories_Fragment();
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_TITLES[position];
            }
        });

        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read by the launcher, which then goes on to the videos.
                SharedPreferences.Editor editor = getSharedPreferences("localadsprefs", MODE_PRIVATE).edit();
                editor.putString("localadsloaded", "yes");
                // commit writes synchronously, so the flag is stored before the next activity
                // starts.
                editor.commit();

                Intent i = new Intent();
                // The intent names an explicit component by package and class, so no intent filter
                // is matched.
                i.setClassName(MVR_API.PACKAGE_NAME, MVR_API.CLASS_NAME);
                startActivity(i);
                // Finishing removes this screen from the back stack, so back from the next screen
                // does not return here.
                finish();
            }
        });
    }

    /**
     * One local ad of the exit screen. The fetched list is kept for the whole process, so a second
     * opening of the exit screen shows it without a new request.
     */
    public static class AdData {
        /**
         * The list is static, so every user of AdData shares it until the process ends. It starts
         * empty.
         */
        private static ArrayList<AdData> arrAdDataExit = new ArrayList<AdData>();

        private String app_name;
        private String package_name;
        private String app_icon;

        public static ArrayList<AdData> getArrAdDataExit() {
            return arrAdDataExit;
        }

        public static void setArrAdDataExit(ArrayList<AdData> arrAdData) {
            // Only the reference is replaced; the list passed in is stored as it is.
            arrAdDataExit = arrAdData;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getApp_icon() {
            return app_icon;
        }

        public void setApp_icon(String app_icon) {
            this.app_icon = app_icon;
        }
    }
}
