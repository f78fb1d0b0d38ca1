package app.video.list;

import android.view.View;

import app.ui.DownloadedActionListener;

/**
 * Opens the tapped video through the activity reached via adapter.listener, which must be a
 * DownloadedActionListener.
 */
public class ItemClickListener implements View.OnClickListener {
        public final VideoItem item;
        public final VideoAdapter adapter;

        public ItemClickListener(VideoAdapter videoAdapter, VideoItem videoItem) {
            this.adapter = videoAdapter;
            this.item = videoItem;
        }

        @Override
        public void onClick(View v) {
            ((DownloadedActionListener) adapter.listener).activity.openVideo(((DownloadedActionListener) adapter.listener).activity.context, item);
        }
    }
