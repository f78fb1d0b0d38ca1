/*
 * Exercises the downloads grid, the last-video grid and the list player on real .mp4 files written
 * into the folder StorageUtils reports, which setUp empties of .mp4 files before each test. Each
 * file is 16 bytes with a chosen modification time, so newest-first order can be checked. Storage
 * permission is either granted up front or answered through the activity's own request, and
 * nothing is expected to be listed before a grant. A media scanner shadow returns a fixed content
 * uri, so the player's share intent can be checked.
 */
package com.km.app.test.ui;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.StorageUtils;
import app.video.list.VideoItem;

import com.km.app.test.ui.player.ActListPlayer;
import com.kml4dev.downloader.saver.nowatermark.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The downloads grid, the last-video grid and the player, on real files in the download folder. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    private static final String[] STORAGE = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    /**
     * The uri the scanner shadow reports; the share intent is expected to carry it.
     */
    private static final Uri SCANNED = Uri.parse("content://media/external/video/media/7");
    private File dir;

    @Before
    public void setUp() {
        dir = StorageUtils.getDownloadDir(RuntimeEnvironment.getApplication());
        // Only .mp4 files are removed; listFiles gives null when the folder does not exist, and
        // the loop would then throw.
        for (File f : dir.listFiles()) {
            if (f.getName().endsWith(".mp4")) f.delete();
        }
    }

    private File video(String name, long seconds) throws Exception {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[16]);
        }
        // Seconds become milliseconds: times 1000, 2000 and 3000 s for a, c and b give the order
        // b, c, a.
        f.setLastModified(seconds * 1000);
        return f;
    }

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> paths(List<VideoItem> items) {
        List<String> paths = new ArrayList<>();
        for (VideoItem item : items) paths.add(item.path);
        return paths;
    }

    private static View thumb(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgvideo);
    }

    private static void answer(Activity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // Gives both permissions the same result, then idles so the activity can react.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{result, result});
        idle();
    }

    @Test
    public void grantedGridListsNewestFirstAndTapPlaysInPlayer() throws Exception {
        grant();
        File old = video("a.mp4", 1000), newest = video("b.mp4", 3000), mid = video("c.mp4", 2000);
        ActDownloaded grid = Robolectric.buildActivity(ActDownloaded.class).setup().get();
        idle();
        assertEquals(Arrays.asList(newest.getPath(), mid.getPath(), old.getPath()), paths(grid.items));
        RecyclerView list = grid.binding.recyclerVideos;
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(3, list.getAdapter().getItemCount());

        // Tapping position 1, the middle file, starts the player; rebuilt from that intent, the
        // player plays the path it was given and hides its own list.
        thumb(list, 1).performClick();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(ActListPlayer.class.getName(), intent.getComponent().getClassName());
        ActListPlayer player = Robolectric.buildActivity(ActListPlayer.class, intent).setup().get();
        idle();
        assertEquals(mid.getPath(), player.videoPath);
        assertEquals(mid.getPath(), shadowOf(player.binding.videoView).getVideoURIString());
        assertEquals(View.INVISIBLE, player.binding.recyclerVideos.getVisibility());
    }

    @Test
    public void gridAsksForStorageAndListsOnlyOnceGranted() throws Exception {
        video("a.mp4", 1000);
        ActDownloaded denied = Robolectric.buildActivity(ActDownloaded.class).setup().get();
        // Denied leaves the grid empty; a second activity lists nothing until it is granted, then
        // lists the one file.
        answer(denied, PERMISSION_DENIED);
        assertEquals(0, denied.adapter.getItemCount());

        ActDownloaded granted = Robolectric.buildActivity(ActDownloaded.class).setup().get();
        assertTrue(granted.items.isEmpty());
        answer(granted, PERMISSION_GRANTED);
        assertEquals(1, granted.adapter.getItemCount());
    }

    @Test
    public void longPressAsksBeforeDeleting() throws Exception {
        grant();
        File keep = video("a.mp4", 1000), gone = video("b.mp4", 2000);
        ActDownloaded grid = Robolectric.buildActivity(ActDownloaded.class).setup().get();
        idle();
        RecyclerView list = grid.binding.recyclerVideos;

        // A held touch must raise only the delete question, which names the file; the positive
        // button is expected to keep the file and the negative one to delete it.
        longPress(thumb(list, 0));
        assertNull("a long press must not also open the player", shadowOf(grid).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("b.mp4", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(gone.exists());

        // performLongClick reaches the same dialog without touch events.
        thumb(list, 0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(gone.exists());
        assertEquals(Arrays.asList(keep.getPath()), paths(grid.items));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(grid.getString(R.string.File_Deleted_KmD), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadFolderFallsBackToAppFolderWithoutExternalStorage() throws Exception {
        // Nothing can be made below a plain file, and the app's external folder is then null.
        File blocker = File.createTempFile("blocker", "");
        // The blocker is a plain file, so neither folder can be created below it; with
        // getExternalFilesDir also null, the download folder is expected to fall back to
        // getFilesDir.
        ShadowEnvironment.setExternalStorageDirectory(new File(blocker, "external").toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(new File(blocker, "public").toPath());
        Context app = RuntimeEnvironment.getApplication();
        Context unmounted = new ContextWrapper(app) {
            @Override
            public File getExternalFilesDir(String type) {
                return null;
            }
        };
        assertEquals(app.getFilesDir(), StorageUtils.getDownloadDir(unmounted));
    }

    private static void longPress(View view) {
        // Down at time 0 and up at 2000 ms, with two seconds of looper time between, more than the
        // long-press timeout.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    @Test
    public void lastVideoShowsTheGridInSelectionMode() {
        grant();
        ActLastVideo last = Robolectric.buildActivity(ActLastVideo.class).setup().get();
        // The last-video screen reuses the three-column grid with its adapter in selection mode.
        assertTrue(last.adapter.selectionMode);
        assertEquals(3, ((GridLayoutManager) last.binding.recyclerVideos.getLayoutManager()).getSpanCount());
    }

    @Test
    @Config(shadows = ScannerShadow.class)
    public void playerListsAfterGrantPlaysTappedItemAndSharesItWhenDone() throws Exception {
        File old = video("a.mp4", 1000);
        ActListPlayer player = Robolectric.buildActivity(ActListPlayer.class).setup().get();
        // Written after setup but before the grant and still listed, so listing happens when the
        // grant arrives.
        File newer = video("b.mp4", 2000);
        answer(player, PERMISSION_GRANTED);
        assertEquals(Arrays.asList(newer.getPath(), old.getPath()), paths(player.items));
        RecyclerView list = player.binding.recyclerVideos;
        assertEquals(View.VISIBLE, list.getVisibility());

        thumb(list, 1).performClick();
        assertEquals(old.getPath(), player.videoPath);
        assertEquals(old.getPath(), shadowOf(player.binding.videoView).getVideoURIString());
        assertEquals(View.INVISIBLE, list.getVisibility());

        assertEquals(View.GONE, player.binding.completionView.getVisibility());
        // Completion with a null player shows the completion view.
        shadowOf(player.binding.videoView).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, player.binding.completionView.getVisibility());

        player.binding.btnShare.performClick();
        assertEquals(old.getPath(), ScannerShadow.scanned);
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(SCANNED, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** The media scanner finishes at once with a content uri for the scanned file. */
    @Implements(MediaScannerConnection.class)
    public static class ScannerShadow {
        static String scanned;

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] types,
                MediaScannerConnection.OnScanCompletedListener callback) {
            // Records only the first path and calls back synchronously, so the share intent is
            // ready right after the click.
            scanned = paths[0];
            callback.onScanCompleted(paths[0], SCANNED);
        }
    }
}
