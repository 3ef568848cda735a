/*
 * Walks the categories tab of MVR_Ads_MainActivity through to a store page: the categories, then
 * the subcategories of the tapped category, then the apps of the tapped subcategory, then the
 * app's market link. Each screen's list comes from a feed file put into the Feeds rule. The file
 * is keyed by path and by the @name=value suffix that matches the request's parameter. Each step
 * runs the main looper until the list's adapter is set before asserting.
 */
package com.obsalix.localads;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {
    @Rule
    public final Feeds feeds = new Feeds();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void categoryThenSubcategoryThenAppsThenStorePage() throws Exception {
        feeds.put(Feeds.API + "show_categories.php", "{'categories':[{'cat_id':'1','cat_name':'Games','cat_img':'g.png'},"
                + "{'cat_id':'2','cat_name':'Tools','cat_img':'t.png'}]}");
        // The cat_id=1 feed is never requested on the path below; it has one entry, so a tap that
        // used position 0 instead of 1 would fail the count of 2.
        feeds.put(Feeds.API + "show_sub_categories.php@cat_id=1", "{'sub_categories':[{'sc_id':'11','sc_img':'a.png'}]}");
        feeds.put(Feeds.API + "show_sub_categories.php@cat_id=2", "{'sub_categories':[{'sc_id':'21','sc_img':'b.png'},"
                + "{'sc_id':'22','sc_img':'c.png'}]}");
        feeds.put(Feeds.API + "show_application.php@sc_id=22", "{'applications':[{'app_name':'Torch',"
                + "'package_name':'pkg.torch','app_img':'http://adservice.example/torch.png'}]}");

        MVR_Ads_MainActivity home = Robolectric.setupActivity(MVR_Ads_MainActivity.class);
        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        final GridView categories = (GridView) LocalAdsTabsTest.tab(home, MVR_Categories_Fragment.class).getView()
                .findViewById(R.id.gridview);
        Feeds.waitUntil(() -> categories.getAdapter() != null);
        assertEquals(2, categories.getAdapter().getCount());
        assertEquals("Tools", ((TextView) categories.getAdapter().getView(1, null, categories)
                .findViewById(R.id.text_category)).getText().toString());

        // Position 1 is Tools, so the next screen must ask for cat_id=2 and gets sc_id 21 and 22.
        categories.performItemClick(null, 1, 1);
        Intent subcategoryScreen = shadowOf(app).getNextStartedActivity();
        // Building the screen from the intent the tap started carries whatever the tap put in it.
        final MVR_Subcat_Activity subcategories = Robolectric.buildActivity(MVR_Subcat_Activity.class, subcategoryScreen).setup().get();
        Feeds.waitUntil(() -> subcategories.grid.getAdapter() != null);
        assertEquals(2, subcategories.mlistitem.size());
        assertEquals("21", subcategories.mlistitem.get(0).getSc_id());

        // Position 1 is sc_id 22, the only subcategory that has an applications feed.
        subcategories.grid.performItemClick(null, 1, 1);
        final AppList_Activity apps = Robolectric.buildActivity(AppList_Activity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Feeds.waitUntil(() -> apps.grid.getAdapter() != null);
        assertEquals("Torch", apps.mlistitem.get(0).getApp_name());

        apps.grid.performItemClick(null, 0, 0);
        assertEquals("market://details?id=pkg.torch", LocalAdsTabsTest.storePage(app));
    }
}
