/*
 * Drives the video side of the app against a content provider whose rows this test controls. It
 * covers the folder list of MainActivity, a folder's videos with their duration, resolution and
 * size, the player's previous and next buttons, each row's popup menu, and the formatting helpers
 * of My_files_Adapter. Before each test, video() writes a real file of a chosen size into
 * temporary storage and records its row in the static rows list, which VideoStore serves. Two
 * files go to Movies and one to Clips, so the folder list has two entries and Movies has two
 * videos.
 */
package com.torvano.max.hdvideoplayer;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.VideoView;

import com.obsalix.localads.MVR_Ad_ExitActivity;
import com.torvano.max.hdvideoplayer.Adapter.My_files_Adapter;
import com.torvano.max.hdvideoplayer.Common.GlobalApp;
import com.torvano.max.hdvideoplayer.Model.Media_files_object;
import com.torvano.max.hdvideoplayer.Model.VideoModel;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoLibraryTest {
    @Rule
    public final TemporaryFolder storage = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The column order every entry in rows follows; VideoStore maps requested names to positions
     * in it.
     */
    private static final List<String> COLUMNS = Arrays.asList("_id", "title", "date_added", "resolution", "duration", "mime_type", "_data");
    /**
     * Static so the provider instance, which Robolectric creates, reads the same rows the test
     * adds.
     */
    private static final ArrayList<Object[]> rows = new ArrayList<>();

    /** MediaStore's videos, as this test's device has them. */
    public static class VideoStore extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Selection, arguments and sort order are ignored: every query gets all rows in the
            // order they were added, cut down to the requested columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Each requested name must be one of COLUMNS; for any other, indexOf gives -1
                    // and the array read throws.
                    values[i] = row[COLUMNS.indexOf(projection[i])];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private String video(long id, String folder, String title, long duration, int bytes) throws Exception {
        File file = new File(new File(storage.getRoot(), folder), title + ".mp4");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[bytes]);
        // Values follow COLUMNS: duration is in milliseconds, and _data is the file's path, whose
        // real size gives the size text.
        rows.add(new Object[]{id, title, 1700000000L, "1280x720", duration, "video/mp4", file.getPath()});
        return file.getPath();
    }

    @Before
    public void twoFolders() throws Exception {
        // rows is static, so it is emptied before this test's three rows are added.
        rows.clear();
        // 1536 bytes and 65000 ms show as 1.50 KB and 00:01:05; 3723000 ms is 1 h 2 min 3 s, shown
        // as 01:02:03.
        video(1, "Movies", "First", 65000, 1536);
        video(2, "Clips", "Clip", 1000, 10);
        video(3, "Movies", "Second", 3723000, 100);
        // media is MediaStore's authority, so the app's video queries reach VideoStore.
        Robolectric.setupContentProvider(VideoStore.class, "media");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Taps the first folder, Movies, and idles the looper so the list is rebound to its two
     * videos.
     */
    private RecyclerView openMovies(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recycler_view);
        list.getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        return list;
    }

    @Test
    public void foldersThenVideosThenPlayerThenBackToTheExitScreen() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        assertEquals(2, list.getChildCount());
        assertEquals("Movies", text(list.getChildAt(0), R.id.txt_folder_name));
        assertEquals("2 Videos", text(list.getChildAt(0), R.id.txt_video_count));
        assertEquals("1 Videos", text(list.getChildAt(1), R.id.txt_video_count));

        openMovies(main);
        View first = list.getChildAt(0);
        assertEquals("First", text(first, R.id.TextView));
        assertEquals("00:01:05", text(first, R.id.txt_duration));
        assertEquals("1280x720", text(first, R.id.txt_resolution));
        assertEquals("1.50 KB", text(first, R.id.txt_size));
        assertEquals("01:02:03", text(list.getChildAt(1), R.id.txt_duration));

        // rows index 1 is Clip, in another folder, so next after First plays Second at index 2:
        // the player steps through the opened folder, not the store's order.
        first.performClick();
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(rows.get(0)[6], shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
        assertEquals("First", text(player.getWindow().getDecorView(), R.id.txt_title));
        player.findViewById(R.id.btn_next).performClick();
        assertEquals(rows.get(2)[6], shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
        assertEquals("Second", text(player.getWindow().getDecorView(), R.id.txt_title));

        // The first back leaves the video list for the folders; the second leaves through the exit
        // screen.
        main.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertEquals("Clips", text(list.getChildAt(1), R.id.txt_folder_name));
        main.onBackPressed();
        assertEquals(MVR_Ad_ExitActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextAndPreviousStopAtTheEndsOfTheList() {
        VideoModel a = new VideoModel();
        a.filePath = "/a.mp4";
        VideoModel b = new VideoModel();
        b.filePath = "/b.mp4";
        // Set directly, without MainActivity, so the test relies on the buttons stepping through
        // GlobalApp.videoRows_global.
        GlobalApp.videoRows_global = new ArrayList<>(Arrays.asList(a, b));
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent().putExtra("videoFilePath", "/a.mp4").putExtra("pos", 0)).setup().get();
        VideoView videoView = player.findViewById(R.id.video_view);

        // Previous at position 0 and a second next at position 1 check that both ends hold rather
        // than wrap or run off the list.
        player.findViewById(R.id.btn_prev).performClick();
        assertEquals("/a.mp4", shadowOf(videoView).getVideoPath());
        player.findViewById(R.id.btn_next).performClick();
        player.findViewById(R.id.btn_next).performClick();
        assertEquals("/b.mp4", shadowOf(videoView).getVideoPath());
        player.findViewById(R.id.btn_prev).performClick();
        assertEquals("/a.mp4", shadowOf(videoView).getVideoPath());
    }

    @Test
    public void videoMenuPlaysAndSharesThatVideo() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Child 1 of Movies is Second, whose _id is 3 and which is index 2 in rows.
        openMovies(main).getChildAt(1).findViewById(R.id.linear_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        ShadowPopupMenu shadowMenu = shadowOf(menu);

        shadowMenu.getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Second", play.getStringExtra("title"));
        assertEquals(rows.get(2)[6], play.getStringExtra("videoFilePath"));
        // pos is 1, the index within the folder's videos, not the _id 3 and not the index 2 in
        // rows.
        assertEquals(1, play.getIntExtra("pos", -1));

        shadowMenu.getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        // The share is wrapped in a chooser, so the ACTION_SEND intent is read from its
        // EXTRA_INTENT.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/mp4", share.getType());
        // The stream URI is built from the _id, 3, not from the file path.
        assertEquals("content://media/external/video/media/3", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void videoRowsAfterFolderRowsPlayTheirOwnVideo() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        My_files_Adapter adapter = (My_files_Adapter) list.getAdapter();
        // Copied while the adapter still shows the two folder rows; the two video rows of Movies
        // are appended after the folder is opened.
        ArrayList<Media_files_object> mixed = new ArrayList<>(adapter.GetData());
        openMovies(main);
        mixed.addAll(adapter.GetData());
        adapter.OnUpdate(mixed);
        shadowOf(getMainLooper()).idle();

        // Adapter position 2 is First, behind two folder rows, yet its pos is 0, because only
        // video rows are counted; position 3, Second, likewise gives 1.
        list.getChildAt(2).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals("First", play.getStringExtra("title"));
        assertEquals(0, play.getIntExtra("pos", -1));

        list.getChildAt(3).findViewById(R.id.linear_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        play = shadowOf(app).getNextStartedActivity();
        assertEquals("Second", play.getStringExtra("title"));
        assertEquals(1, play.getIntExtra("pos", -1));
    }

    @Test
    public void durationAndSizeFormats() {
        // 90000000 ms is 25 hours, so the wrap leaves 01:00:00; 1024 bytes divided by 1024 is
        // exactly 1, not above it, so it stays in bytes.
        My_files_Adapter adapter = new My_files_Adapter();
        // hours wrap at 24
        assertEquals("01:00:00", adapter.convert(90000000L));
        // a unit is used only when the value is strictly above 1
        assertEquals("1024.00 Bytes", My_files_Adapter.formatFileSize(1024));
        // 1572864 bytes is 1.5 times 1048576, so each unit is 1024 times the last.
        assertEquals("1.50 MB", My_files_Adapter.formatFileSize(1572864));
        // File.length() is 0 for a path that does not exist, so a missing file shows as 0.00
        // Bytes.
        assertEquals("0.00 Bytes", adapter.filesize("/no/such/file"));
    }
}
