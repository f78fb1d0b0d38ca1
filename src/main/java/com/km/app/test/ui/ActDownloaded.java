/*
 * Activity that lists downloaded videos in a three-column grid, with a banner ad below them.
 * onCreate builds the list, the VideoAdapter and the grid, then asks for storage permission,
 * passing this activity to the granted, denied and rationale listeners, and finally loads the
 * banner. loadVideos rescans the download folder into items. openVideo and confirmDelete are the
 * actions on a chosen item: playing it in ActListPlayer, or asking before its file is deleted.
 */
package com.km.app.test.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import app.binder.layout.ActDownloadedLayBase;
import app.storage.StorageUtils;
import app.ui.DeleteHandler;
import app.ui.DownloadedActionListener;
import app.ui.PermissionAcceptedListener;
import app.ui.PermissionDeniedListener;
import app.ui.PermissionRationaleListener;
import app.video.list.VideoAdapter;
import app.video.list.VideoItem;
import app.util.DeleteFileListener;
import app.util.VideoFileReader;

import com.common.logging.crash.AppLogger;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.km.app.test.ui.player.ActListPlayer;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.kml4dev.downloader.saver.nowatermark.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActDownloaded extends ActBase {

    /**
     * Replaced, not refilled, by each successful scan; the adapter's items field is then pointed
     * at the new list.
     */
    public List<VideoItem> items;
    public VideoAdapter adapter;
    public ActDownloadedLayBase binding;
    public AdView adView;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.act_downloaded_lay);
        context = this;
        items = new ArrayList<>();
        // The adapter starts on the empty list; DownloadedActionListener receives this activity to
        // handle item actions.
        adapter = new VideoAdapter(this, items, new DownloadedActionListener(this));
        GridLayoutManager gridLayoutManager
                = new GridLayoutManager(context, 3);

        binding.recyclerVideos.setLayoutManager(gridLayoutManager);
        binding.recyclerVideos.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerVideos.setAdapter(adapter);

        AndPermission.with(this)
                .permission(Permission.Group.STORAGE)
                .onGranted(new PermissionAcceptedListener(this))
                .onDenied(new PermissionDeniedListener(this))
                .rationale(new PermissionRationaleListener(this)).start();

        // Runs whatever the permission outcome.
        loadBannerAd(binding.layAdsSpace);

    }

    @Override
    public void onDestroy() {
        // adView is set only in loadBannerAd, hence the null check before freeing it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    public void loadBannerAd(LinearLayout layAdsSpace) {
        String adsBanarId = getString(R.string.Adsbanar_KmD);
        // A new banner of the 90-high size is added to the given layout and starts loading at
        // once; onDestroy frees it.
        adView = new AdView(this, adsBanarId, AdSize.BANNER_HEIGHT_90);
        layAdsSpace.addView(adView);
        adView.loadAd();
    }

    public void loadVideos() {
        AppLogger.getInstance().core.log("ActDownloaded_KmD loadvideo_KmD");
        // Clearing first means an empty list is what remains on screen if the scan throws.
        items.clear();
        File downloadDir = StorageUtils.getDownloadDir(context);
        String path = downloadDir.getAbsolutePath();
        try {
            // The scan result replaces items and becomes the adapter's list; on any exception the
            // error is reported and the cleared list is shown.
            items = VideoFileReader.listVideos(downloadDir);
            adapter.items = items;
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            AppLogger.getInstance().recordException(e);
            adapter.notifyDataSetChanged();
        }

    }

    public void openVideo(Context context, VideoItem videoItem) {
        // ActListPlayer receives the item's path as an extra and starts playing it when created.
        ActListPlayer.launch(this, videoItem.path);
    }

    public void confirmDelete(Context context, VideoItem videoItem) {
        // The dialog shows only the file name. Its positive button, labelled cancel, just closes
        // the dialog; its negative button, labelled delete, runs DeleteFileListener, which holds
        // the file and a DeleteHandler for this item.
        File file = new File(videoItem.path);
        DeleteFileListener deleteFileListener = new DeleteFileListener(file,
                new DeleteHandler(this, videoItem, context));
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(R.string.Delete_this_File_KmD);
        alert.setMessage(file.getName())
                .setPositiveButton(R.string.strCancel_KmD, null)
                .setNegativeButton(R.string.strDelete_KmD, deleteFileListener);
        alert.show();
    }

}
