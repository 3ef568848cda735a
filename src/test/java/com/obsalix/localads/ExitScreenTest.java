/*
 * Checks MVR_Ad_ExitActivity: its ad grid, filled from the getallads feed for the player's
 * package, the ads kept in AdData for later openings, and the rate, no, yes and back buttons.
 * AdData is reached through the class, so ads kept by one test would reach the next, and each test
 * starts from an empty list. The yes test uses a temporary SecurityManager to turn System.exit
 * into an exception so the JVM keeps running.
 */
package com.obsalix.localads;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obsalix.localads.MVR_Ads_MainActivity.AdData;
import com.torvano.max.hdvideoplayer.VideoPermissionActivity;

import java.security.Permission;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {
    @Rule
    public final Feeds feeds = new Feeds();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noAdsFetchedYet() {
        // Without this, ads stored by an earlier test would fill the grid before any feed is read.
        AdData.setArrAdDataExit(new ArrayList<AdData>());
    }

    @Test
    public void showsTheServedAdsFourToARowAndKeepsThemForTheNextOpening() throws Throwable {
        StringBuilder ads = new StringBuilder("{'success':1,'data':[");
        for (int i = 1; i <= 5; i++) {
            ads.append("{'app_name':'Ad ").append(i).append("','package_name':'pkg.").append(i)
                    .append("','app_icon':'http://adservice.example/").append(i).append(".png'},");
        }
        // Five ads with a span count of 4 make one full row and a second row with a single cell.
        feeds.put("prank_adservice/getallads.php@packagename=com.torvano.max.hdvideoplayer", ads.append("]}").toString());

        final RecyclerView grid = Robolectric.setupActivity(MVR_Ad_ExitActivity.class).findViewById(R.id.ad_inter_recycle_view);
        Feeds.waitUntil(() -> grid.getChildCount() == 5);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("Ad 3", ((TextView) grid.getChildAt(2).findViewById(R.id.appname)).getText().toString());
        grid.getChildAt(2).performClick();
        assertEquals("market://details?id=pkg.3", LocalAdsTabsTest.storePage(app));

        // A second opening shows them at once, with no service to ask
        feeds.after();
        RecyclerView again = Robolectric.setupActivity(MVR_Ad_ExitActivity.class).findViewById(R.id.ad_inter_recycle_view);
        assertEquals(5, again.getAdapter().getItemCount());
        // Restarting the rule gives its own after(), which runs when the test ends, a server to
        // stop and a folder to delete.
        feeds.before();
    }

    @Test
    public void noRelaunchesTheAppRateOpensItsStorePageAndBackIsIgnored() {
        MVR_Ad_ExitActivity exit = Robolectric.setupActivity(MVR_Ad_ExitActivity.class);
        exit.onBackPressed();
        assertFalse(exit.isFinishing());

        exit.findViewById(R.id.btn_rate_exit).performClick();
        // Rate opens the web store address for the player's package, not a market link.
        assertEquals("https://play.google.com/store/apps/details?id=com.torvano.max.hdvideoplayer", LocalAdsTabsTest.storePage(app));

        exit.findViewById(R.id.btn_no_exit).performClick();
        assertTrue(exit.isFinishing());
        assertEquals(VideoPermissionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void yesGoesToTheHomeScreenAndExits() {
        MVR_Ad_ExitActivity exit = Robolectric.setupActivity(MVR_Ad_ExitActivity.class);
        // checkExit runs before the JVM exits, so throwing there turns System.exit into an
        // exception that carries the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            // Left empty so every other check passes, including the one that lets the finally
            // block set the manager back to null.
            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            exit.findViewById(R.id.btn_yes_exit).performClick();
            fail("System.exit was not called");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Removing the manager keeps it from affecting later tests in the same JVM.
            System.setSecurityManager(null);
        }
        // The exception stops the click handler at System.exit, so these asserts hold only if the
        // home intent was started and finish() called before that point.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(exit.isFinishing());
    }
}
