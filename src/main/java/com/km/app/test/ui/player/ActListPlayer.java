/*
 * Player activity that lists the videos in the download folder vertically and plays a chosen one
 * in binding.videoView. It is entered through launch, which passes a path extra; onCreate scans
 * the folder and then plays that path if one was given. Each play goes through setupPlayer, which
 * hides the list, wires a MediaController and a completion listener, and requests a fresh
 * interstitial ad. showInterstitialAd shows that ad only once it has loaded and is still valid,
 * and onDestroy frees it.
 */
package com.km.app.test.ui.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binder.layout.GallaryviewBase;
import app.storage.IntentExtras;
import app.storage.StorageUtils;
import app.util.VideoFileReader;
import app.video.list.VideoItem;
import app.video.player.AdCallback;
import app.video.player.PlaybackCompletionListener;
import app.video.player.PlayerActionListener;
import app.video.player.PlayerRationaleListener;
import app.video.player.PlayerListAdapter;
import app.video.player.PlaylistRefreshListener;
import app.video.player.ShareClickListener;

import com.common.logging.crash.AppLogger;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.km.app.test.ui.ActBase;
import com.kml4dev.downloader.saver.nowatermark.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * launch from ActDownloaded
 */
public class ActListPlayer extends ActBase {

    public GallaryviewBase binding;
    public List<VideoItem> items;
    public PlayerListAdapter adapter;
    public Context context;
    public final String TAG = ActListPlayer.class.getSimpleName();

    /**
     * Path most recently passed to setupPlayer.
     */
    public String videoPath;
    /**
     * Null until the first play; after that, loadInterstitialAd replaces it on each play,
     * destroying the previous one first.
     */
    public InterstitialAd interstitialAd;

    public static String getTag(ActListPlayer player) {
        return player.TAG;
    }

    public static InterstitialAd getInterstitialAd(ActListPlayer player) {
        return player.interstitialAd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.gallaryview);
        context = this;
        items = new ArrayList<>();
        adapter = new PlayerListAdapter(this, items, new PlayerActionListener(this));
        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(ActListPlayer.this, RecyclerView.VERTICAL, false);
        linearLayoutManager.scrollToPosition(0);
        binding.recyclerVideos.setLayoutManager(linearLayoutManager);
        binding.recyclerVideos.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerVideos.setAdapter(adapter);
        // On grant, PlaylistRefreshListener receives this activity; no denial handler is set here.
        AndPermission.with(this)
                .permission(Permission.Group.STORAGE)
                .onGranted(new PlaylistRefreshListener(ActListPlayer.this))
                .rationale(new PlayerRationaleListener(ActListPlayer.this)).start();
        // Scans at once without waiting for the permission result; a failing scan is logged and
        // leaves an empty list.
        loadVideos();
        // A path extra, as set by launch, starts playback immediately, which also hides the list.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(IntentExtras.pathExtra)) {
            playVideo(getIntent().getExtras().getString(IntentExtras.pathExtra));
        }

        binding.btnShare.setOnClickListener(new ShareClickListener(this));

    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * ActDownloaded.openVideo uses this entry point; the path travels as IntentExtras.pathExtra.
     */
    public static void launch(Context context, String path) {
        Intent intent = new Intent(context, ActListPlayer.class);
        intent.putExtra(IntentExtras.pathExtra, path);
        context.startActivity(intent);
    }

    public void loadVideos() {

        AppLogger.getInstance().core.log("ActDownloaded_KmD loadvideo_KmD");

        items.clear();
        File downloadDir = StorageUtils.getDownloadDir(context);
        String path = downloadDir.getAbsolutePath();
        try {
            // On success the scan result becomes both items and the adapter's list; on any
            // exception the error is recorded and the cleared list stays on screen.
            items = VideoFileReader.listVideos(downloadDir);
            adapter.items = items;
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            AppLogger.getInstance().recordException(e);
            adapter.notifyDataSetChanged();
        }
    }

    public void playItem(Context context, VideoItem videoItem) {
        // The current stream is stopped before the new URI is set; the toast shows the item's full
        // path.
        if (binding.videoView.isPlaying()) {
            binding.videoView.stopPlayback();
        }

        Toast.makeText(getApplicationContext(), videoItem.path, Toast.LENGTH_SHORT).show();
        playVideo(videoItem.path);
    }

    public void playVideo(String videoPath) {
        setupPlayer(videoPath);
    }

    public void loadInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(ActListPlayer.this, getString(R.string.vskIntr));
        InterstitialAdListener interstitialAdListener = new AdCallback(this);
        // The AdCallback listener receives the load events; showing the ad happens separately, in
        // showInterstitialAd.
        interstitialAd.loadAd(interstitialAd
                .buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build());
    }

    public void setupPlayer(String videoPath) {
        // A new interstitial is requested on every play; the one it replaces is destroyed first.
        loadInterstitialAd();
        this.videoPath = videoPath;
        // INVISIBLE hides the list but keeps its layout space while the video plays.
        binding.recyclerVideos.setVisibility(View.INVISIBLE);

        Uri vidUri = Uri.parse(videoPath);

        MediaController vidControl = new MediaController(ActListPlayer.this);
        // PlaybackCompletionListener receives this activity, to act when the clip ends.
        binding.videoView.setOnCompletionListener(new PlaybackCompletionListener(this));

        vidControl.setAnchorView(binding.videoView);
        binding.videoView.setMediaController(vidControl);
        binding.videoView.setVideoURI(vidUri);

        // The controller is anchored to, and bound to, the video view before start, so its play,
        // pause and seek act on this view.
        vidControl.setMediaPlayer(binding.videoView);
        binding.videoView.requestFocus();
        binding.videoView.start();
    }

    public void showInterstitialAd(Context context) {
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            // Ad not ready to show.
            return;
        }
        // Do not show an invalidated ad.
        if (interstitialAd.isAdInvalidated()) {
            return;
        }

        // Show the ad
        interstitialAd.show();
    }

}
