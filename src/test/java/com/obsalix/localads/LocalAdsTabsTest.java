/*
 * Exercises the hot apps and top apps tabs of MVR_Ads_MainActivity, the HotApps_More_Activity
 * list, the toasts for no network and for failed feeds, and feed answers that arrive after the
 * home screen is destroyed. Each test puts its feed files, starts the screen, then uses
 * Feeds.waitUntil to drive the main looper until the views show the fed data, and only then taps.
 * The static helpers are shared with CategoriesTest and ExitScreenTest: app() builds feed entries,
 * storePage() reads the intent a tap started, and tab() finds a fragment of the home screen.
 */
package com.obsalix.localads;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocalAdsTabsTest {
    @Rule
    public final Feeds feeds = new Feeds();
    private final Application app = RuntimeEnvironment.getApplication();

    static String app(int i) {
        // For example, app(5) gives package pkg.5, the name App 5 and a banner image named 5.png.
        return "{'package_name':'pkg." + i + "','app_name':'App " + i + "','app_banner':'http://adservice.example/" + i + ".png'}";
    }

    /** The package of the store page that the last tap opened. */
    static String storePage(Application app) {
        // Returns the whole data URI of the started intent, not just the package.
        // getNextStartedActivity removes the intent it returns, so each call reads the next start
        // in order, and it gives null when nothing was started, which makes this throw.
        return shadowOf(app).getNextStartedActivity().getData().toString();
    }

    static <T extends Fragment> T tab(MVR_Ads_MainActivity home, Class<T> type) {
        // Returns the first fragment of the given type that the activity's fragment manager holds;
        // a fragment that is not attached yet is absent, and then the AssertionError names the
        // type sought.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getName());
    }

    @Test
    public void hotAppsTabShowsItsAppsAndBannerAndOpensTheirStorePages() throws Exception {
        // Four hot apps (App 1 to 4) and four entries under epicks (App 5 to 8).
        feeds.put(Feeds.API + "hot_fet.php", "{'hot_apps':[" + app(1) + "," + app(2) + "," + app(3) + "," + app(4)
                + "],'epicks':[" + app(5) + "," + app(6) + "," + app(7) + "," + app(8) + "]}");
        feeds.put(Feeds.API + "bannerad.php", "{'bannerads':[{'app_package':'pkg.banner','app_name':'Banner app',"
                + "'app_desc':'Best app','app_icon':'http://adservice.example/b.png'}]}");
        final View hot = tab(Robolectric.setupActivity(MVR_Ads_MainActivity.class), MVR_Hot_Apps_Fragment.class).getView();
        // App 8 in the fourth choice slot and the banner's name together show that both feeds,
        // which arrive separately, have been applied.
        Feeds.waitUntil(() -> "App 8".contentEquals(((TextView) hot.findViewById(R.id.choice_txt4)).getText())
                && "Banner app".contentEquals(((TextView) hot.findViewById(R.id.banner_name)).getText()));
        assertEquals("App 1", ((TextView) hot.findViewById(R.id.hottxt1)).getText().toString());
        assertEquals("Best app", ((TextView) hot.findViewById(R.id.banner_desc)).getText().toString());

        hot.findViewById(R.id.imagehot2).performClick();
        assertEquals("market://details?id=pkg.2", storePage(app));
        // linchoice1 is the first epicks entry, so its tap opens pkg.5.
        hot.findViewById(R.id.linchoice1).performClick();
        assertEquals("market://details?id=pkg.5", storePage(app));
        hot.findViewById(R.id.ll_banner).performClick();
        assertEquals("market://details?id=pkg.banner", storePage(app));

        hot.findViewById(R.id.more_hot2).performClick();
        assertEquals(HotApps_More_Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        hot.findViewById(R.id.miss_more).performClick();
        assertEquals(EditorsChoice_More_Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void topAppsGridRoundsDownloadCountsAndOpensStorePages() throws Exception {
        feeds.put(Feeds.API + "show_topapps.php", "{'top_apps':[{'app_name':'Top','category':'Games',"
                + "'package_name':'pkg.top','app_banner':'http://adservice.example/t.png','nod':'250'},{'app_name':'New',"
                + "'category':'Tools','package_name':'pkg.new','app_banner':'http://adservice.example/n.png','nod':'0'}]}");
        final GridView grid = (GridView) tab(Robolectric.setupActivity(MVR_Ads_MainActivity.class), MVR_Top_Apps_Fragment.class)
                .getView().findViewById(R.id.gridview);
        Feeds.waitUntil(() -> grid.getAdapter() != null);
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("Top", ((TextView) cell.findViewById(R.id.txt_appname)).getText().toString());
        // 250 times 130..149 is 32500..37250, rounded down to its leading digit
        assertEquals("30000+", ((TextView) cell.findViewById(R.id.topapptext)).getText().toString());
        assertNotNull(((ImageView) cell.findViewById(R.id.iv_rating)).getDrawable());
        // The second entry has nod 0, and any multiple of 0 stays 0, so it shows 0+ whatever
        // factor is chosen.
        assertEquals("0+", ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.topapptext)).getText().toString());

        grid.performItemClick(cell, 0, 0);
        assertEquals("market://details?id=pkg.top", storePage(app));
    }

    @Test
    public void moreListShowsItsFeedAndOpensStorePages() throws Exception {
        // The feed uses the hot_apps key; only its two entries, App 1 and App 2, should show.
        feeds.put(Feeds.API + "morehotapps.php", "{'hot_apps':[" + app(1) + "," + app(2) + "]}");
        final GridView grid = (GridView) Robolectric.setupActivity(HotApps_More_Activity.class).findViewById(R.id.gridview);
        Feeds.waitUntil(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getCount());
        View row = grid.getAdapter().getView(1, null, grid);
        assertEquals("App 2", ((TextView) row.findViewById(R.id.txt_appname)).getText().toString());

        grid.performItemClick(row, 1, 1);
        assertEquals("market://details?id=pkg.2", storePage(app));
    }

    @Test
    public void offlineAndFailedFeedsShowToasts() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how ConnectivityManager reports no connection, so the offline
        // toast is expected at once, with no feed request and no wait.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.setupActivity(MVR_Ads_MainActivity.class);
        assertEquals("Internet not Available..!!", ShadowToast.getTextOfLatestToast());

        // Online again, with no feed served: 404
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Robolectric.setupActivity(MVR_Ads_MainActivity.class);
        Feeds.waitUntil(() -> "Something went Wrong Failed to load data..!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void feedsThatAnswerAfterTheScreenIsGoneDoNotCrashIt() throws Exception {
        feeds.put(Feeds.API + "hot_fet.php", "{'hot_apps':[" + app(1) + "," + app(2) + "," + app(3) + "," + app(4)
                + "],'epicks':[" + app(5) + "," + app(6) + "," + app(7) + "," + app(8) + "]}");
        // setup() drives the activity to resumed, so the requests go out before the screen is torn
        // down; selecting page 2 next brings in the categories fragment, so its request is among
        // those pending.
        ActivityController<MVR_Ads_MainActivity> home = Robolectric.buildActivity(MVR_Ads_MainActivity.class).setup();
        final View hot = tab(home.get(), MVR_Hot_Apps_Fragment.class).getView();
        ((ViewPager) home.get().findViewById(R.id.pager)).setCurrentItem(2);
        // The screen is destroyed before waitUntil runs the looper, so every answer is handled
        // after the screen is gone. The test passes only if that raises nothing and the hot tab's
        // detached views still get written.
        home.pause().stop().destroy();
        // hot apps answer; the banner, top apps and categories fail (404)
        Feeds.waitUntil(() -> "App 8".contentEquals(((TextView) hot.findViewById(R.id.choice_txt4)).getText())
                && ShadowToast.shownToastCount() == 3);
    }
}
