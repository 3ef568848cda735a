/*
 * Checks where VideoPermissionActivity sends the user, which depends on the localadsloaded
 * preference and on the storage permission. With no flag stored, the first launch goes to
 * MVR_Ads_MainActivity, whose start button sets the flag to yes and returns. The next launch
 * resets the flag to no and opens MainActivity. The other tests preset yes and check the
 * permission request and the API 21 case.
 */
package com.torvano.max.hdvideoplayer;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.obsalix.localads.MVR_Ads_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private String nextScreen() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    private String flag() {
        // Mode 0 is Context.MODE_PRIVATE; null means the flag was never written.
        return app.getSharedPreferences("localadsprefs", 0).getString("localadsloaded", null);
    }

    @Test
    public void firstLaunchGoesThroughLocalAdsHomeToTheVideos() {
        // Granted up front, so the permission is not what this test turns on.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        Robolectric.setupActivity(VideoPermissionActivity.class);
        assertEquals(MVR_Ads_MainActivity.class.getName(), nextScreen());

        MVR_Ads_MainActivity home = Robolectric.setupActivity(MVR_Ads_MainActivity.class);
        home.findViewById(R.id.btn_start).performClick();
        assertEquals("yes", flag());
        assertTrue(home.isFinishing());
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPermissionActivity.class.getName(), back.getComponent().getClassName());

        // Relaunching with the intent the home screen sent back shows that yes is used up: the
        // flag becomes no and the videos open.
        Robolectric.buildActivity(VideoPermissionActivity.class, back).setup();
        assertEquals("no", flag());
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void storagePermissionIsRequestedThenGrantedOrDenied() {
        // commit() writes synchronously, before the launcher is created.
        app.getSharedPreferences("localadsprefs", 0).edit().putString("localadsloaded", "yes").commit();
        VideoPermissionActivity launcher = Robolectric.setupActivity(VideoPermissionActivity.class);
        // Robolectric grants no permission unless told to, so the launcher has to ask for it.
        assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);

        String[] permissions = {WRITE_EXTERNAL_STORAGE};
        // The result of the request is simulated by calling the callback directly with request
        // code 1.
        launcher.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission Granted.", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), nextScreen());

        launcher.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("permission denied."));
        assertEquals(MVR_Ads_MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void launchOnApi21GoesOnToTheVideosWithoutARequest() {
        app.getSharedPreferences("localadsprefs", 0).edit().putString("localadsloaded", "yes").commit();
        int sdk = Build.VERSION.SDK_INT;
        // Runtime permissions start at API 23, so on 21 the launcher opens the videos without a
        // request.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
        try {
            Robolectric.setupActivity(VideoPermissionActivity.class);
        } finally {
            // Restored in finally because SDK_INT is a static field that every later test in this
            // JVM reads.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(MainActivity.class.getName(), nextScreen());
    }
}
