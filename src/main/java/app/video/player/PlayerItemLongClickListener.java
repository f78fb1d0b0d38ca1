/*
 * Forwards a long press on a player-list thumbnail to PlayerActionListener.onVideoSelected, whose
 * body is empty.
 */
package app.video.player;

import android.view.View;

import app.video.list.VideoItem;

public class PlayerItemLongClickListener implements View.OnLongClickListener {
    public final VideoItem item;
    public final PlayerListAdapter adapter;

    public PlayerItemLongClickListener(PlayerListAdapter playerListAdapter, VideoItem videoItem) {
        this.adapter = playerListAdapter;
        this.item = videoItem;
    }

    @Override
    public boolean onLongClick(View v) {
        ((PlayerActionListener) adapter.listener).onVideoSelected(item);
        // Returning false leaves the long press unconsumed, so lifting the finger also runs the
        // click listener, which plays the item.
        return false;
    }
}
