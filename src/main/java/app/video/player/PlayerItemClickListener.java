/*
 * Plays the tapped video: it reaches the player by casting the adapter's listener to
 * PlayerActionListener, then calls playItem with the player's context and this item.
 */
package app.video.player;

import android.view.View;

import com.km.app.test.ui.player.ActListPlayer;

import app.video.list.VideoItem;

public class PlayerItemClickListener implements View.OnClickListener {
    public final VideoItem item;
    public final PlayerListAdapter adapter;

    public PlayerItemClickListener(PlayerListAdapter playerListAdapter, VideoItem videoItem) {
        this.adapter = playerListAdapter;
        this.item = videoItem;
    }

    @Override
    public void onClick(View v) {
        // Any other PlayerItemActionListener implementation makes this cast throw
        // ClassCastException.
        ActListPlayer actListPlayer = ((PlayerActionListener) adapter.listener).player;
        actListPlayer.playItem(actListPlayer.context, item);
    }
}
