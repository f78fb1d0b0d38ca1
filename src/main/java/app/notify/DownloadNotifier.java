/*
 * Turns Fetch download callbacks into system notifications, one per download, each posted under
 * the download's id. A single shared NotificationCompat.Builder holds what is shown. The
 * constructor and onAdded build it fresh, and later callbacks change only some fields before
 * calling updateNotification. setupChannel must run before any post, because it creates the
 * Android O channel and assigns notificationManagerCompat. On error the download is handed to the
 * system DownloadManager; on completion the notification opens MainActivity with the file, and the
 * media scanner is given the file.
 */
package app.notify;

import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;

import app.storage.IntentExtras;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.km.app.test.MainActivity;
import com.kml4dev.downloader.saver.nowatermark.R;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2core.DownloadBlock;

import java.io.File;
import java.util.List;

public class DownloadNotifier implements FetchListener {

    /**
     * Set in the constructor and used by every callback for strings, resources and system
     * services.
     */
    public Context context;
    /**
     * Assigned only by setupChannel and null until it runs; every post and the cancel in onError
     * go through it.
     */
    public NotificationManagerCompat notificationManagerCompat;
    /**
     * Shared by all downloads, so a field set for one download, such as subtext or auto-cancel,
     * stays on the builder for later posts of other downloads until it is overwritten or onAdded
     * builds a new one.
     */
    public NotificationCompat.Builder builder;

    /**
     * Creates the channel and a base builder with the app name as title, so callbacks that only
     * change some fields have a builder even if onAdded never ran.
     */
    public DownloadNotifier(Context context) {
        this.context = context;
        setupChannel(context);

        // The cloud icon is used from Lollipop on; older versions fall back to the launcher icon.
        int icon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.ic_download_cloud : R.drawable.ic_launcher;
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);

        // The channel id must match the one created in setupChannel; on Android O and later a
        // notification on an unknown channel is not shown.
        builder = new NotificationCompat.Builder(context, "com.str_KmD.tutsplustalerts.download");
        builder.setSmallIcon(icon);
        builder.setContentTitle(context.getString(R.string.app_name_KmD));
        builder.setLargeIcon(largeIcon);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setDefaults(17);
        // Only the first post for a notification id alerts; the frequent progress updates replace
        // it silently.
        builder.setOnlyAlertOnce(true);
        builder.setChannelId("com.str_KmD.tutsplustalerts.download");
    }

    @Override
    public void onAdded(Download download) {
        // Calling this again with the same channel id does not add a second channel.
        setupChannel(context);

        int icon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.ic_download_cloud : R.drawable.ic_launcher;
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);

        // A fresh builder drops anything earlier callbacks set, such as the content intent and
        // auto-cancel from onCompleted.
        builder = new NotificationCompat.Builder(context, "com.str_KmD.tutsplustalerts.download");
        builder.setSmallIcon(icon);
        builder.setContentTitle(context.getString(R.string.Startdownload_KmD));
        builder.setContentText(download.getStatus().name());
        builder.setLargeIcon(largeIcon);
        // Max 100 with indeterminate true shows a moving bar until onProgress sets a real
        // percentage.
        builder.setProgress(100, 0, true);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setDefaults(17);
        builder.setOnlyAlertOnce(true);
        builder.setChannelId("com.str_KmD.tutsplustalerts.download");

        updateNotification(download);
    }

    @Override
    public void onQueued(Download download, boolean downloadBlockUpdated) {

    }

    @Override
    public void onStarted(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks) {
        builder.setContentTitle(context.getString(R.string.Startdownload_KmD));
        builder.setContentText(download.getStatus().name());
        // Tapping does not dismiss the notification while the download runs; onCompleted turns
        // auto-cancel back on.
        builder.setAutoCancel(false);
        builder.setProgress(100, 0, true);
        builder.setSubText(context.getString(R.string.Startdownload_KmD) + "Vskit Downlaoder_KmD");

        updateNotification(download);
    }

    @Override
    public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
        // The progress is a percentage; for example 42 gives a bar at 42 of 100 and the text
        // "42%".
        int progress = download.getProgress();
        String progressLog = "onProgress_KmD" + download.getProgress();
        String progressStr = progress + "%";
        builder.setProgress(100, progress, false);
        builder.setSubText(progressStr);
        builder.setContentTitle(context.getString(R.string.Downloading_KmD));
        builder.setContentText(progress + "%");

        updateNotification(download);
    }

    @Override
    public void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int totalBlocks) {

    }

    @Override
    public void onError(Download download, Error error, Throwable throwable) {
        // The system DownloadManager shows its own notification, so this download's progress
        // notification is removed.
        notificationManagerCompat.cancel(download.getId());
        // The Fetch target path becomes the DownloadManager destination and its file name the
        // title, so the system download writes to the same file.
        File file = new File(download.getFile());
        Context mContext = context;
        String url = download.getUrl();

        try {
            // The first request targets the original file through a file URI and allows metered
            // networks but not roaming.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                    .setTitle(file.getName())
                    .setDescription(mContext.getString(R.string.Downloading_KmD))
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationUri(Uri.fromFile(file))
                    .setAllowedOverMetered(true)
                    .setAllowedOverRoaming(false);
            DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            downloadManager.enqueue(request);
        } catch (Exception e) {
            // If building or enqueueing the first request throws, the file is saved under
            // Vskit_Downlaoder in the public Downloads folder instead.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                    .setTitle(file.getName())
                    .setDescription("Downloading")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Vskit_Downlaoder/" + file.getName())
                    .setAllowedOverRoaming(false);
            // An exception while enqueueing this second request is swallowed, and no further
            // attempt is made.
            try {
                DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
                if (downloadManager != null)
                    downloadManager.enqueue(request);
            } catch (Exception ignored) {}
        }
    }

    @Override
    public void onWaitingNetwork(Download download) {
        // Only title and text change; the progress bar and subtext from the previous state stay as
        // they were.
        builder.setContentTitle(context.getString(R.string.WaitingNetwork));
        builder.setContentText(download.getStatus().name());

        updateNotification(download);
    }

    @Override
    public void onCancelled(Download download) {
        // Title and progress bar are kept from the previous state; the subtext puts the download's
        // tag before the cancel text.
        builder.setContentText(context.getString(R.string.download_Canceled_KmD));
        builder.setSubText(download.getTag() + " " + context.getString(R.string.download_Canceled_KmD));

        updateNotification(download);
    }

    @Override
    public void onRemoved(Download download) {

    }

    @Override
    public void onDeleted(Download download) {

    }

    @Override
    public void onResumed(Download download) {

    }

    @Override
    public void onPaused(Download download) {
        builder.setContentText(context.getString(R.string.DownloadPaused_KmD));
        builder.setSubText(download.getTag() + " " + context.getString(R.string.DownloadPaused_KmD));
        // Shows a determinate bar fixed at the current percentage, unlike the moving bar of
        // onStarted.
        builder.setProgress(100, download.getProgress(), false);

        updateNotification(download);
    }

    @Override
    public void onCompleted(Download download) {
        // MainActivity receives the file path under IntentExtras.prmUrlExtra and the whole
        // Download under download_KmD; the cast requires the Download object to be Parcelable.
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("com.str_KmD.newdownloader.demo:action_Download_Complete");
        intent.putExtra(IntentExtras.prmUrlExtra, download.getFile());
        intent.putExtra("download_KmD", (Parcelable) download);
        // Together these flags start MainActivity in a new task and clear that task's existing
        // activities.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Using the download id as request code keeps a separate PendingIntent per download, so
        // one download's extras are not reused for another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, download.getId(), intent, 0);

        builder.setContentTitle(context.getString(R.string.DownloadComplete_KmD));
        builder.setContentText(context.getString(R.string.clickToOpenVideo_KmD));
        // A max and progress of zero remove the bar from the notification.
        builder.setProgress(0, 0, false);
        builder.setSubText(download.getFile() + " " + context.getString(R.string.DownloadComplete_KmD));
        builder.setDefaults(16);
        builder.setContentIntent(pendingIntent);
        // Tapping the finished notification opens MainActivity and dismisses the notification.
        builder.setAutoCancel(true);

        updateNotification(download);

        // Scanning after the post makes the file visible to media apps.
        myScan(download);
    }

    /**
     * Asks the media scanner to index the finished file, always declaring it video/mp4, with no
     * completion callback.
     */
    private void myScan(Download download) {
        MediaScannerConnection.scanFile(context,
                new String[]{download.getFile()},
                new String[]{"video/mp4"},
                null);

    }

    /**
     * On Android O and later this creates the download channel with high importance, since posts
     * need a channel there. On every version it then sets notificationManagerCompat.
     */
    public final void setupChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "com.str_KmD.tutsplustalerts.download",
                    "DownLoad_CHANNEL",
                    NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null)
                manager.createNotificationChannel(channel);
        }
        notificationManagerCompat = NotificationManagerCompat.from(context);
    }

    /**
     * Posting with the same id replaces this download's previous notification instead of adding
     * another.
     */
    public final void updateNotification(Download download) {
        notificationManagerCompat.notify(download.getId(), builder.build());
    }
}
