/*
 * End-to-end Robolectric tests of DownloadDialog against a local server that serves share pages
 * and a video. One link downloads, one page has no video, and one page points at a missing file.
 * Each test drives the real MainActivity and polls while draining the main looper until the
 * dialog's views reach a state; work done elsewhere shows only after the looper is idled. The
 * checks cover the dialog's text and progress bar, the notifications, the saved file, the
 * activities started, and the request handed to the system DownloadManager.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import app.storage.IntentExtras;
import app.storage.StorageUtils;
import app.util.VideoFileReader;

import com.km.app.test.MainActivity;
import com.km.app.test.ui.ActDownloaded;
import com.km.app.test.ui.player.ActListPlayer;
import com.kml4dev.downloader.saver.nowatermark.R;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadDialogTest {

    /**
     * 64 KiB from a fixed seed, so every run serves the same bytes and the saved file can be
     * compared byte for byte.
     */
    private static final byte[] VIDEO = new byte[64 * 1024];
    static {
        new java.util.Random(5).nextBytes(VIDEO);
    }
    private final MockWebServer server = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();
    private String base;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The progress bar's indeterminate animation restarts itself forever, and the frames that
        // advance the clock keep idle() from returning; with animations off each ends at once.
        ValueAnimator.setDurationScale(0f);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/kwai.com/photo/")) {
                    // Only photo/1 links to the served video. Any other photo id links to
                    // /gone.mp4, which falls through to the 404 below.
                    String video = path.endsWith("/1") ? "/newWatermark/kwai/v_en_7.mp4" : "/gone.mp4";
                    // photo/3 returns a page with no link at all.
                    return new MockResponse().setBody(path.endsWith("/3") ? "<html><body>none</body></html>"
                            : "<html><body><a href=\"" + base + video + "\">v</a></body></html>");
                }
                if (path.equals("/newWatermark/kwai/v_en_7.mp4")) {
                    // Half the bytes, then a pause, so the progress can be seen before completion.
                    return new MockResponse().setBody(new Buffer().write(VIDEO))
                            .throttleBody(VIDEO.length / 2, 2, TimeUnit.SECONDS);
                }
                // Every other path answers 404, which is what makes the /gone.mp4 download fail.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        base = "http://127.0.0.1:" + server.getPort();
        // setup takes MainActivity through create, start and resume before any test body runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Restores the global animation scale, so later tests in the same process see normal
        // durations.
        ValueAnimator.setDurationScale(1f);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about ten seconds plus idle time. Each round sleeps so other
        // threads can advance, then runs queued main-thread work that updates the views.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more after the loop, so a timeout fails here rather than at a later
        // assertion.
        assertTrue(condition.getAsBoolean());
    }

    private static Intent startedActivity(android.app.Activity from, Class<?> target) {
        // getNextStartedActivity removes each intent it returns, so non-matching intents are used
        // up and a second call for the same target finds nothing.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (new ComponentName(from, target).equals(i.getComponent())) return i;
        }
        return null;
    }

    private Notification notificationTitled(int title) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // Matches on title text resolved from the string resource, not on the notification id.
            if (context.getString(title).equals(n.extras.getString(Notification.EXTRA_TITLE))) return n;
        }
        return null;
    }

    private DownloadDialog showDialog(String link) {
        // Built directly with a link argument, so these tests skip the paste step.
        DownloadDialog dialog = new DownloadDialog();
        Bundle args = new Bundle();
        args.putString("link", link);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        // Idling runs the pending fragment transaction, so the dialog and its binding exist when
        // this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void pastedKwaiLinkDownloadsWithProgressNotifiesAndPlays() throws Exception {
        LinkCopyFragment fragment = (LinkCopyFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("showfrgInfo_Acme");
        // Words around the link show that the link is picked out of the pasted text.
        fragment.binding.linkEditText.setText("watch " + base + "/kwai.com/photo/1");
        fragment.binding.btnDownload.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadDialog dialog = (DownloadDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull(dialog);

        // Waits for a figure such as "42 %", which can appear while the throttled body pauses
        // halfway.
        waitFor(() -> dialog.binding.progressWaitingText.getText().toString().matches("\\d+ %"));
        assertTrue(dialog.binding.circularProgressBar.getProgress() > 0);
        // Once a percentage shows, the bar must have left indeterminate mode.
        assertFalse(dialog.binding.circularProgressBar.getIndeterminateMode());
        Notification progress = notificationTitled(R.string.Downloading_KmD);
        assertTrue(progress.extras.getInt(Notification.EXTRA_PROGRESS) > 0);

        waitFor(() -> dialog.binding.playVideoButton.getVisibility() == View.VISIBLE);
        String videoUrl = base + "/newWatermark/kwai/v_en_7.mp4";
        // The saved name is getVideoId of the video URL plus ".mp4", not of the share page URL.
        File file = new File(StorageUtils.getDownloadDir(context), VideoFileReader.getVideoId(videoUrl) + ".mp4");
        assertArrayEquals(VIDEO, Files.readAllBytes(file.toPath()));

        dialog.binding.playVideoButton.performClick();
        Intent play = startedActivity(activity, ActListPlayer.class);
        // The player gets the saved file's absolute path under the pathExtra key.
        assertEquals(file.getAbsolutePath(), play.getStringExtra(IntentExtras.pathExtra));

        Notification complete = notificationTitled(R.string.DownloadComplete_KmD);
        // getSavedIntent reads back the intent held by the notification's PendingIntent.
        Intent open = shadowOf(complete.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("com.str_KmD.newdownloader.demo:action_Download_Complete", open.getAction());
        // Starting MainActivity with that intent must lead it to start ActDownloaded.
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        assertNotNull(startedActivity(reopened, ActDownloaded.class));
    }

    @Test
    public void linkWithoutVideoShowsError() throws Exception {
        DownloadDialog dialog = showDialog(base + "/kwai.com/photo/3");
        // The close button becoming visible marks the end of the error path.
        waitFor(() -> dialog.binding.closeButton.getVisibility() == View.VISIBLE);
        // The text starts with "Error" and a newline; what follows is not checked.
        assertTrue(dialog.binding.progressWaitingText.getText().toString().startsWith("Error\n"));
        assertEquals(View.INVISIBLE, dialog.binding.circularProgressBar.getVisibility());
    }

    @Test
    public void failedDownloadIsHandedToSystemDownloadManager() throws Exception {
        DownloadDialog dialog = showDialog(base + "/kwai.com/photo/2");
        // "FAILED" appears after the 404 from /gone.mp4.
        waitFor(() -> dialog.binding.progressWaitingText.getText().toString().equals("FAILED"));
        assertEquals(View.INVISIBLE, dialog.binding.circularProgressBar.getVisibility());
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request reaches the system DownloadManager after the failure.
        assertEquals(1, shadowOf(manager).getRequestCount());
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        String videoUrl = base + "/gone.mp4";
        assertEquals(videoUrl, shadowOf(request).getUri().toString());
        File file = new File(StorageUtils.getDownloadDir(context), VideoFileReader.getVideoId(videoUrl) + ".mp4");
        // The destination is the same download-folder file, named from the video URL's id, that
        // the app's own download targeted.
        assertEquals(file.getAbsolutePath(), shadowOf(request).getDestination().getPath());
    }
}
