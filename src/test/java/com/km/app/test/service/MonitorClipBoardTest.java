/*
 * Runs the clipboard service through a ServiceController, started with the start action in setUp,
 * and points its links at a MockWebServer on loopback whose dispatcher answers from served (404
 * for unknown paths) once hold lets it. Tests send more actions through the same controller, copy
 * text to the clipboard, and check posted notifications, started services and files in the
 * download folder. Notifications are looked up by the id VideoFileReader derives from the link.
 * Background work is awaited by polling, with the main looper idled between checks.
 */
package com.km.app.test.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.storage.IntentExtras;
import app.storage.StorageUtils;
import app.util.VideoFileReader;

import com.km.app.test.MyApp;
import com.kml4dev.downloader.saver.nowatermark.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

/** The clipboard service as Android runs it, with a local server for pages and videos. */
@RunWith(RobolectricTestRunner.class)
public class MonitorClipBoardTest {
    /**
     * Prefix of every action; send() appends the suffix.
     */
    static final String ACTION = "com.str_KmD.newdownloader.demo:action_";
    final MockWebServer server = new MockWebServer();
    /**
     * Written by the test thread and read by the server's threads, hence a concurrent map.
     */
    final Map<String, String> served = new ConcurrentHashMap<>();
    /** Holds every server answer until counted down, so a test can see what the service shows meanwhile. */
    volatile CountDownLatch hold = new CountDownLatch(0);
    Application app;
    NotificationManager notifications;
    ServiceController<MonitorClipBoard> controller;
    MonitorClipBoard service;

    @Before
    public void setUp() throws Exception {
        // Static value that would otherwise carry over from an earlier test in the same process.
        IntentExtras.flag = false;
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Blocks the server's thread, not the test thread; a latch at zero returns at
                // once.
                hold.await();
                String body = served.get(request.getPath());
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        // Port 0 takes any free port, which url() reads back.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // Start id 1 here; later commands use 2 and 3.
        controller = Robolectric.buildService(MonitorClipBoard.class, new Intent(app, MonitorClipBoard.class)
                .setAction(ACTION + "start_service")).create().startCommand(0, 1);
        service = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getPort() + path;
    }

    void send(String action, String link, String fileName) {
        Intent intent = new Intent(app, MonitorClipBoard.class).setAction(ACTION + action);
        // The file name is added only together with a link.
        if (link != null) intent.putExtra("extra_tag_link_KmD", link).putExtra("extra_tag_FileName_KmD", fileName);
        // withIntent reuses the controller, so the same service instance receives every command.
        controller.withIntent(intent).startCommand(0, 2);
    }

    void copy(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("l", text));
        // Idles so that the clipboard listener's callback runs before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    Notification posted(String link) {
        // The video id is parsed as an int and used as the notification id; the result is null
        // when nothing was posted under it.
        return shadowOf(notifications).getNotification(Integer.valueOf(VideoFileReader.getVideoId(link)));
    }

    static String title(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Checks the condition, then the deadline, then idles and sleeps 20 ms; fails after ten
        // seconds.
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits until the file holds the served text and the downloader reported its completion. */
    void awaitDownload(String name, String content) throws InterruptedException {
        File file = new File(StorageUtils.getDownloadDir(app), name);
        await(() -> {
            try {
                // Needs both the served content, read in the platform charset, and a notification
                // whose sub text is the absolute path followed by a space.
                return file.exists() && new String(Files.readAllBytes(file.toPath())).equals(content)
                        && shadowOf(notifications).getAllNotifications().stream().anyMatch(n -> String.valueOf(
                        n.extras.getCharSequence(Notification.EXTRA_SUB_TEXT)).startsWith(file.getAbsolutePath() + " "));
            } catch (java.io.IOException e) {
                return false;
            }
        });
    }

    @Test
    public void startActionGoesForegroundWithCancelAndWatchesClipboardAgainAfterStop() {
        // Expects foreground id 225 and a cancel action whose PendingIntent sends the stop action
        // to this service.
        assertEquals(225, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("Clip Saver is running", title(shadowOf(service).getLastForegroundNotification()));
        Notification.Action cancel = shadowOf(service).getLastForegroundNotification().actions[0];
        assertEquals(app.getString(R.string.strCancel_KmD), String.valueOf(cancel.title));
        Intent stop = shadowOf(cancel.actionIntent).getSavedIntent();
        assertEquals(ACTION + "stop_service", stop.getAction());
        assertEquals(MonitorClipBoard.class.getName(), stop.getComponent().getClassName());

        // Stop, then start again: a copied link then posts at once, showing the clipboard is
        // watched again and the service is back in the foreground.
        controller.withIntent(stop).startCommand(0, 2);
        send("start_service", null, null);
        // With overlay permission the notification is posted without the clock moving on.
        ShadowSettings.setCanDrawOverlays(true);
        copy(url("/kwai.com/photo/1"));
        assertEquals(app.getString(R.string.app_name_KmD) + app.getString(R.string.new_Videos_found_KmD),
                title(posted(url("/kwai.com/photo/1"))));
        assertFalse(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void destroyedServiceStopsWatchingClipboard() {
        // After destroy a copied link posts nothing.
        controller.destroy();
        ShadowSettings.setCanDrawOverlays(true);
        copy(url("/kwai.com/photo/1"));
        assertNull(posted(url("/kwai.com/photo/1")));
    }

    @Test
    public void copiedLinkPostsNotificationAfter200msWithoutOverlayPermissionAndOtherClipsNothing() {
        int before = shadowOf(notifications).size();
        copy("see " + url("/other/1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(before, shadowOf(notifications).size());

        String link = url("/kwai.com/photo/1");
        copy(link);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertNull(posted(link));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(app.getString(R.string.app_name_KmD) + app.getString(R.string.new_Videos_found_KmD), title(posted(link)));
    }

    @Test
    public void getLinkToServedPageEndsInDownloadedFile() throws Exception {
        String page = url("/kwai.com/photo/7"), video = url("/v/clip.mp4");
        served.put("/kwai.com/photo/7", "<html><body>video " + video + " here</body></html>");
        served.put("/v/clip.mp4", "video bytes");
        // Stalls the server so the interim "get link info" notification can be seen before the
        // page arrives.
        hold = new CountDownLatch(1);
        send("get_link_Service", page, null);
        assertEquals(app.getString(R.string.get_link_info_KmD), title(posted(page)));
        hold.countDown();

        // Once the page arrives, the service is expected to start a download command for the video
        // link found in it and to remove the page's notification.
        await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(ACTION + "Start_Download_Service", download.getAction());
        assertEquals(video, download.getStringExtra("extra_tag_link_KmD"));
        assertNull(posted(page));

        // Feeding that intent back runs the download, which is saved under the video id plus .mp4.
        controller.withIntent(download).startCommand(0, 3);
        awaitDownload(VideoFileReader.getVideoId(video) + ".mp4", "video bytes");
    }

    @Test
    public void getLinkToPageWithoutVideoPostsFailedNotification() throws Exception {
        String page = url("/kwai.com/photo/8");
        served.put("/kwai.com/photo/8", "<html><body>nothing to see</body></html>");
        send("get_link_Service", page, null);
        // A page without a video ends in the failed notification and starts no download.
        await(() -> posted(page) != null && title(posted(page)).equals(app.getString(R.string.get_link_info_failed_KmD)));
        assertNull(shadowOf(app).peekNextStartedService());
    }

    @Test
    public void startDownloadStripsQueryAndKeyAndNamesByIdWhileRetryKeepsQuery() throws Exception {
        // The decoded key is put inside the path: Start_Download removes it and the query before
        // fetching and names the file by the stripped link's id unless a name is given; ReTry
        // fetches the link as given, ignores the name and uses the full link's id.
        String key = MyApp.getInstance().getDecodedKey();
        String link = url("/v/a" + key + "b.mp4?sig=1"), stripped = url("/v/ab.mp4");
        served.put("/v/ab.mp4", "stripped");
        served.put("/v/a" + key + "b.mp4?sig=1", "as given");

        send("Start_Download_Service", link, null);
        awaitDownload(VideoFileReader.getVideoId(stripped) + ".mp4", "stripped");
        send("Start_Download_Service", link, "named.mp4");
        awaitDownload("named.mp4", "stripped");
        send("ReTry_Download_Service", link, "ignored.mp4");
        awaitDownload(VideoFileReader.getVideoId(link) + ".mp4", "as given");
    }

    @Test
    public void stopActionFreezesDownloadsUnwatchesClipboardAndLeavesForeground() throws Exception {
        // Stop leaves the foreground and removes the notification.
        send("stop_service", null, null);
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(service).getNotificationShouldRemoved());

        String link = url("/kwai.com/photo/1");
        copy(link);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(posted(link));

        // A download sent while stopped makes no request within 300 ms; after start it completes,
        // so it was held, not dropped.
        served.put("/v/late.mp4", "late");
        send("Start_Download_Service", url("/v/late.mp4"), "late.mp4");
        Thread.sleep(300);
        assertEquals(0, server.getRequestCount());
        send("start_service", null, null);
        awaitDownload("late.mp4", "late");
    }
}
