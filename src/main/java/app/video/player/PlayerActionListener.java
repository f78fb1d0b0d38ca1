/*
 * Links PlayerListAdapter to ActListPlayer: click handlers cast the adapter's listener to this
 * class to reach the player, and onVideoSelected does nothing.
 */
package app.video.player;

import app.video.list.VideoItem;

import com.km.app.test.ui.player.ActListPlayer;

public class PlayerActionListener implements PlayerListAdapter.PlayerItemActionListener {
    public final ActListPlayer player;

    public PlayerActionListener(ActListPlayer actListPlayer) {
        this.player = actListPlayer;
    }

    public void onVideoSelected(VideoItem video) {
    }
}
