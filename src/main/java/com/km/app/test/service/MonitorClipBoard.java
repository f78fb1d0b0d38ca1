/*
 * Runs a foreground service that reacts to clipboard changes, keeps only text that LinkResolver
 * has a handler for, and turns each such link into a notification or a background lookup. The
 * static send methods start the service with an action string, and onStartCommand dispatches on
 * that string to stop monitoring, start it, resolve a given link with FetchLinkTask, or start a
 * download through VideoFileReader. onPrimaryClipChanged picks one of three paths from
 * IntentExtras.flag and the overlay permission. The monitoring flag and clipboardManager are
 * shared by onCreate, onDestroy and the stop and start actions. Link and info notifications use
 * the link's video id as their notification id, so notices for the same link replace one another.
 */
package com.km.app.test.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.util.VideoFileReader;
import com.common.logging.crash.AppLogger;
import app.storage.links.LinkResolver;
import app.storage.IntentExtras;
import app.clipboard.ClipboardRegistrar;
import app.clipboard.LinkNotificationTask;
import app.clipboard.ParseCallback;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.km.app.test.MainActivity;
import com.km.app.test.MyApp;
import com.kml4dev.downloader.saver.nowatermark.R;

import java.util.StringTokenizer;

@SuppressWarnings("SpellCheckingInspection")
public class MonitorClipBoard extends Service implements ClipboardManager.OnPrimaryClipChangedListener {

    public static final String TAG = MonitorClipBoard.class.getSimpleName();
    public ClipboardManager clipboardManager;
    public WindowManager windowManager;
    public View overlayView;
    /**
     * Set before ClipboardRegistrar runs, so a later start action does not run the registrar a
     * second time; cleared when the listener is removed in onDestroy or by the stop action.
     */
    public boolean monitoring;
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Static accessor for the clipboard field; it is null until onCreate has run.
     */
    public static ClipboardManager getClipboardManager(MonitorClipBoard monitorClipBoard) {
        return monitorClipBoard.clipboardManager;
    }

    /**
     * On Android O and later startForegroundService obliges the service to call startForeground
     * soon, which onStartCommand does before it looks at the action, so even a stop request meets
     * that rule.
     */
    public static void sendStopIntent(Context context) {
        final Intent intentService = new Intent(context, MonitorClipBoard.class);
        intentService.setAction("com.str_KmD.newdownloader.demo:action_stop_service");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intentService);
        } else {
            context.startService(intentService);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        AppLogger.getInstance().core.log("onCreate_KmD");
        Context context = getApplicationContext();
        NotificationManagerCompat.from(context);
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Id 225 is fixed and reused in onStartCommand, so each call replaces the same ongoing
            // notification rather than adding another.
            startForeground(225, createServiceNotification(this).build());
            AppLogger.getInstance().core.log("start Foreground_KmD");
        }
        if (!monitoring) {
            monitoring = true;
            new ClipboardRegistrar(this).run();
        }
    }

    @Override
    public void onDestroy() {
        AppLogger.getInstance().core.log("onDestroy_KmD");
        if (clipboardManager != null) {
            clipboardManager.removePrimaryClipChangedListener(this);
            monitoring = false;
        }

        if (overlayView != null) {
            // windowManager must be set whenever overlayView is, or this call throws.
            windowManager.removeView(overlayView);
        }

        super.onDestroy();
    }

    @Override
    public void onPrimaryClipChanged() {
        AppLogger.getInstance().core.log("onPrimary Clip_Changed_KmD");
        // Text that no LinkResolver handler accepts is dropped here, so the three branches below
        // only ever see supported links.
        String link = VideoFileReader.getClipboardText(this);
        if (!LinkResolver.hasHandler(link)) {
            return;
        }
        if (IntentExtras.flag) {
            // The link is wrapped in a String[] because execute takes varargs: an array passes
            // through as the argument array itself, which is what the cast in doInBackground
            // expects, while a bare string would arrive in an Object[] and the cast would throw
            // ClassCastException.
            new FetchLinkTask(this, link).execute(new String[]{link});
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            // Handler() binds to the looper of the current thread, and the task runs 200 ms later
            // on that thread.
            new Handler().postDelayed(new LinkNotificationTask(this, link), 200);
        } else {
            showLinkNotification(this, link);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VideoFileReader.log(TAG, "on Start Command_KmD");
        firebaseAnalytics.setUserProperty("SDK_INT_KmD", String.valueOf(Build.VERSION.SDK_INT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every start command, before the null checks, so the foreground requirement
            // is met even for an intent with no action.
            startForeground(225, createServiceNotification(this).build());
            AppLogger.getInstance().core.log("start Foreground_KmD");
        }
        if (intent == null) {
            // The system restarts a START_STICKY service with a null intent after killing it; that
            // case only re-enters the foreground.
            return START_STICKY;
        }
        if (intent.getAction() == null) {
            return START_STICKY;
        }
        String action = intent.getAction();
        VideoFileReader.log(TAG, "on Start Command_KmD:" + action);
        switch (action) {
            case "com.str_KmD.newdownloader.demo:action_stop_service":
                // On O and later only the foreground state and its notification are dropped while
                // the service keeps running; below O stopSelf ends it. Either way the clipboard
                // listener is removed first.
                MyApp.getInstance().getFetch().freeze();
                VideoFileReader.log(TAG, "stopService_KmD ");
                try {
                    if (clipboardManager != null) {
                        clipboardManager.removePrimaryClipChangedListener(this);
                        monitoring = false;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        stopForeground(true);
                        VideoFileReader.log(TAG, "stopForeground _KmD");
                    } else {
                        stopSelf();
                        VideoFileReader.log(TAG, "stopSelf_KmD ");
                    }
                } catch (Exception e) {
                    String ex = "" + e.getMessage();
                    AppLogger.getInstance().core.log("stopService_KmD");
                    AppLogger.getInstance().recordException(e);
                }
                return START_STICKY;
            case "com.str_KmD.newdownloader.demo:action_start_service":
                if (!monitoring) {
                    monitoring = true;
                    new ClipboardRegistrar(this).run();
                }
                MyApp.getInstance().getFetch().unfreeze();
                break;
            case "com.str_KmD.newdownloader.demo:action_get_link_Service":
                if (intent.getExtras() != null && intent.getExtras().containsKey("extra_tag_link_KmD")) {
                    String link = intent.getStringExtra("extra_tag_link_KmD");
                    new FetchLinkTask(this, link).execute(new String[]{link});
                }
                break;
            case "com.str_KmD.newdownloader.demo:action_Start_Download_Service":
                String fileName = null;
                if (intent.getExtras() != null && intent.getExtras().containsKey("extra_tag_link_KmD")) {
                    String link = intent.getStringExtra("extra_tag_link_KmD");
                    if (intent.getExtras().containsKey("extra_tag_FileName_KmD")) {
                        fileName = intent.getStringExtra("extra_tag_FileName_KmD");
                    }
                    if (link.contains("?")) {
                        StringTokenizer tokenizer = new StringTokenizer(link, "?");
                        link = tokenizer.nextToken();
                    }
                    // Every occurrence of the decoded key is removed, and this happens after the
                    // query is cut, so a key that sat only in the query is already gone.
                    link = link.replace(MyApp.getInstance().getDecodedKey(), "");
                    if (TextUtils.isEmpty(fileName))
                        fileName = VideoFileReader.getVideoId(link) + ".mp4";
                    VideoFileReader.startDownload(this, link, fileName);
                }
                break;
            case "com.str_KmD.newdownloader.demo:action_ReTry_Download_Service":
                if (intent.getExtras() != null && intent.getExtras().containsKey("extra_tag_link_KmD")) {
                    String link = intent.getStringExtra("extra_tag_link_KmD");
                    // Unlike the start-download case, the link is used as received: no query cut,
                    // no key removal, and the file name always comes from the video id.
                    VideoFileReader.startDownload(this, link, VideoFileReader.getVideoId(link) + ".mp4");
                }
                break;
            default:
                break;
        }
        return START_STICKY;
    }

    /**
     * The link extra is written, but the start_service case in onStartCommand does not read it.
     */
    public static void sendStartIntent(Context context, String link) {
        Intent intentService = new Intent(context, MonitorClipBoard.class);
        intentService.setAction("com.str_KmD.newdownloader.demo:action_start_service");
        intentService.putExtra("extra_tag_link_KmD", link);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intentService);
        } else {
            context.startService(intentService);
        }
    }

    /**
     * Builds a high-priority notification whose tap opens MainActivity with the link as an extra,
     * clearing the existing task.
     */
    public void showLinkNotification(Context context, String link) {
        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.putExtra(IntentExtras.newLinkExtra, link);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Integer.valueOf throws NumberFormatException unless the video id is a decimal string
        // within int range.
        int notifyId = Integer.valueOf(VideoFileReader.getVideoId(link));
        // The video id is also the request code; PendingIntents with equal intents and the same
        // code are shared, and extras do not count toward equality, so distinct codes keep each
        // link's extra apart.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, notifyId, resultIntent, 0);
        int icon = R.drawable.ic_launcher;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            icon = R.drawable.ic_download_cloud;
        }
        String linkString = context.getString(R.string.Click_to_DownLoad_Videos_KmD) + " " + link;
        String texttitle = context.getString(R.string.app_name_KmD) + context.getString(R.string.new_Videos_found_KmD);
        String CHANNEL_ID = "com.str_KmD.newdownloader.download";// The id of the channel.
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        builder.setSmallIcon(icon);
        builder.setContentTitle(context.getString(R.string.app_name_KmD));
        builder.setLargeIcon(bm);
        builder.setDefaults(17);
        // This replaces the title set three lines above, so the shown title is the app name
        // followed by the found-videos text.
        builder.setContentTitle(texttitle);
        builder.setContentText(linkString);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setAutoCancel(true);
        builder.setAutoCancel(true);
        builder.setChannelId(CHANNEL_ID);
        builder.setContentIntent(resultPendingIntent);
        Context notifContext = getApplicationContext();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(notifContext);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    new NotificationChannel(CHANNEL_ID, "str_KmD_Get_Link_CHANNEL", NotificationManager.IMPORTANCE_HIGH);
            // Creating a channel whose id already exists does not add a second one, so calling
            // this on every notification is harmless; the channel must exist before notify posts
            // on O and later.
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Shares its id with the info notification that FetchLinkTask posts for the same link, so
        // one replaces the other.
        notificationManager.notify(notifyId, builder.build());
    }

    public static void sendDownloadIntent(Context context, String link, String fileName) {
        Intent intentService = new Intent(context, MonitorClipBoard.class);
        intentService.putExtra("extra_tag_link_KmD", link);
        intentService.putExtra("extra_tag_FileName_KmD", fileName);
        intentService.setAction("com.str_KmD.newdownloader.demo:action_Start_Download_Service");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intentService);
        } else {
            context.startService(intentService);
        }
    }

    /**
     * Same layout as showLinkNotification, but with the failure title, the caller's id, and an
     * action set on the intent.
     */
    public void showLinkFailedNotification(Context context, String link, int notifyId) {
        Intent resultIntent = new Intent(this, MainActivity.class);
        // The action takes part in Intent equality, unlike extras, so these PendingIntents stay
        // apart from those of showLinkNotification even when the request codes match.
        resultIntent.setAction(IntentExtras.newLinkExtra);
        resultIntent.putExtra(IntentExtras.newLinkExtra, link);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, notifyId, resultIntent, 0);
        int icon = R.drawable.ic_launcher;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            icon = R.drawable.ic_download_cloud;
        }
        String linkString = context.getString(R.string.app_name_KmD) + " " + link;
        String texttitle = context.getString(R.string.get_link_info_failed_KmD);
        String CHANNEL_ID = "com.str_KmD.newdownloader.download";// The id of the channel.
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        builder.setSmallIcon(icon);
        builder.setLargeIcon(bm);
        builder.setDefaults(17);
        builder.setContentTitle(texttitle);
        builder.setContentText(linkString);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setAutoCancel(true);
        builder.setAutoCancel(true);
        builder.setChannelId(CHANNEL_ID);
        builder.setContentIntent(resultPendingIntent);
        Context notifContext = getApplicationContext();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(notifContext);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    new NotificationChannel(CHANNEL_ID, "str_KmD_Get_Link_CHANNEL", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(notifyId, builder.build());
    }

    /**
     * Shows a loading notice with an indeterminate progress bar and no tap action.
     */
    public void showInfoNotification(Context context, String link, int notifyId) {
        int icon = R.drawable.ic_launcher;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            icon = R.drawable.ic_download_cloud;
        }
        String linkString = context.getString(R.string.app_name_KmD);
        String texttitle = context.getString(R.string.get_link_info_KmD);
        String CHANNEL_ID = "com.str_KmD.newdownloader.Info";// The id of the channel.
        // The builder starts on the download channel, but setChannelId below moves it to the Info
        // channel, and that is the channel created here.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.str_KmD.newdownloader.download");
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        builder.setSmallIcon(icon);
        builder.setContentTitle(context.getString(R.string.app_name_KmD));
        builder.setLargeIcon(bm);
        builder.setDefaults(17);
        builder.setContentTitle(texttitle);
        builder.setContentText(linkString);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setAutoCancel(true);
        builder.setSubText(context.getString(R.string.strLoading_KmD));
        // With the indeterminate flag set, the max and progress values are ignored and the bar
        // just animates.
        builder.setProgress(100, 0, true);
        builder.setChannelId(CHANNEL_ID);

        Context notifContext = getApplicationContext();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(notifContext);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    new NotificationChannel(CHANNEL_ID, "str_KmD_Get_Info_CHANNEL", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(notifyId, builder.build());
    }

    /**
     * Cancels by id alone, so the caller must pass the same id that was used to post.
     */
    public void cancelNotification(int notifyId) {
        Context cancelContext = getApplicationContext();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(cancelContext);
        notificationManager.cancel(notifyId);
    }

    /**
     * Inner class so it can call the service's notification methods; the public fields, including
     * monitor, are open to the ParseCallback that receives this task.
     */
    public class FetchLinkTask extends AsyncTask {
        public String link;
        public Context context;
        public int notificationId;
        public MonitorClipBoard monitor = MonitorClipBoard.this;

        public FetchLinkTask(Context context, String link) {
            this.context = context;
            this.link = link;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // The cast holds only because callers pass a String[] to execute.
            String link = ((String[]) objects)[0];
            // The result of the lookup is not returned here; it goes through the ParseCallback
            // given this task, and the task itself returns null.
            new LinkResolver().resolve(link, new ParseCallback(this));
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the thread that called execute, before doInBackground, so the loading notice
            // is up before the lookup starts; the id is kept in notificationId.
            notificationId = Integer.valueOf(VideoFileReader.getVideoId(link));
            showInfoNotification(context, link, notificationId);
        }
    }

    /**
     * Uses the Notification.Builder constructor that takes a channel id, which exists only on O
     * and later; both callers invoke it under that check.
     */
    public Notification.Builder createServiceNotification(Context context) {
        // Request code in the range 0 to 99 for the open-app PendingIntent.
        int notifyId = (int) (Math.random() * 100);
        int icon = R.drawable.ic_launcher;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            icon = R.drawable.ic_download_cloud;
        }
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        Intent stopIntent;
        Intent openAppIntent = new Intent(context,
                MainActivity.class);
        openAppIntent.setAction(IntentExtras.settingActivityExtra);
        openAppIntent.putExtra(IntentExtras.settingActivityExtra, IntentExtras.settingActivityExtra);
        openAppIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, openAppIntent, 0);
        Context notifContext = getApplicationContext();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(notifContext);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "com.str_KmD.newdownloader.service";
            NotificationChannel notificationChannel =
                    new NotificationChannel(CHANNEL_ID, "str_KmD_SERVICE_CHANNEL", NotificationManager.IMPORTANCE_MIN);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Fixed request code for the stop PendingIntent, so every build of this notification
        // reuses one PendingIntent.
        int cancelIntentId = 55;
        stopIntent = new Intent(context, MonitorClipBoard.class);
        stopIntent.setAction("com.str_KmD.newdownloader.demo:action_stop_service");
        // The cancel button sends the stop action through startService, which reaches the stop
        // case in onStartCommand.
        PendingIntent pendingCancelIntent = PendingIntent.getService(context, cancelIntentId, stopIntent, 0);
        // setOnlyAlertOnce keeps the repeated startForeground calls with id 225 from alerting
        // again when the notification is replaced.
        return new Notification.Builder(context, "com.str_KmD.newdownloader.service")
                .setContentTitle(context.getString(R.string.app_name_KmD) + context.getString(R.string.isRunning_KmD))
                .setContentText(context.getString(R.string.copy_Link_To_Download_KmD)).setSmallIcon(icon)
                .setLargeIcon(bm)
                .setPriority(Notification.PRIORITY_LOW)
                .setOnlyAlertOnce(true)
                .addAction(new Notification.Action(R.drawable.ic_action_cancel, context.getResources().getString(R.string.strCancel_KmD), pendingCancelIntent))
                .setContentIntent(pendingIntent);
    }

}
