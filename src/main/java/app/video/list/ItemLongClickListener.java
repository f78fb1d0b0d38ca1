package app.video.list;

import android.view.View;

import app.ui.DownloadedActionListener;

public class ItemLongClickListener implements View.OnLongClickListener {
        public final VideoItem item;
        public final VideoAdapter adapter;

        public ItemLongClickListener(VideoAdapter videoAdapter, VideoItem videoItem) {
            this.adapter = videoAdapter;
            this.item = videoItem;
        }

        @Override
        public boolean onLongClick(View v) {
            ((DownloadedActionListener) adapter.listener).activity.confirmDelete(((DownloadedActionListener) adapter.listener).activity.context, item);
            // Consumed, so lifting the finger does not also run the click listener (the player).
            return true;
        }
    }
