/*
 * Permission-library callback that calls player.loadVideos each time it runs and ignores the list
 * of permission names it receives.
 */
package app.video.player;

import com.km.app.test.ui.player.ActListPlayer;

import com.yanzhenjie.permission.Action;

import java.util.List;

public class PlaylistRefreshListener implements Action<List<String>> {
    public final ActListPlayer player;

    public PlaylistRefreshListener(ActListPlayer actListPlayer) {
        this.player = actListPlayer;
    }

    @Override
    public void onAction(List<String> list) {
        player.loadVideos();
    }
}
