/*
 * Runs the app under Robolectric from a plain main method. It starts an AdService on the folder
 * given as the first argument and runs the Launcher test through JUnit. It then prints any failure
 * traces, stops the service, and exits with 0 only if the test passed. The test follows the chain
 * of started activities and prints each screen's name and shown texts.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvano.max.hdvideoplayer.VideoPermissionActivity;

import adservice.AdService;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The start: the Android host's part under Robolectric. Serves the ad-service stand-in with the
 * data folder given, launches VideoPermissionActivity as a tap on the launcher icon would, then
 * each activity that the current one starts, and prints each screen's class and visible texts.
 */
public class AppStart {

    public static void main(String[] args) throws Exception {
        AdService adService = new AdService(Paths.get(args[0]));
        // runClasses blocks until the test ends, so the service stays up for the whole run.
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        adService.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launcher {
        @Test
        public void launch() throws Exception {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(RuntimeEnvironment.getApplication(), VideoPermissionActivity.class);
            // The loop ends when no further activity was started, because getNextStartedActivity
            // then returns null.
            while (intent != null && intent.getComponent() != null) {
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // setup() drives the activity through create, start, post-create, resume and
                // visible.
                Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
                // Forty rounds of 50 ms, about 2 s, let posted main-looper tasks and background
                // replies arrive before the screen is read.
                for (int i = 0; i < 40; i++) {
                    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
                    Thread.sleep(50);
                }
                System.out.println("== " + screen.getName());
                printTexts(activity.getWindow().getDecorView());
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }

        private static void printTexts(View view) {
            // Only shown, non-empty text views are printed, so hidden tabs and blank labels are
            // left out.
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
                System.out.println("   " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
