package app.video.player;

import com.km.app.test.ui.player.ActListPlayer;

import java.util.List;

public class PlaylistRefreshListener implements c.h.a.a_2 {
    public final ActListPlayer player;

    public PlaylistRefreshListener(ActListPlayer actListPlayer) {
        this.player = actListPlayer;
    }

    /**
     * The delivered list is ignored; every call asks the player to reload its videos.
     */
    @Override
    public void a(List<String> list) {
        player.loadVideos();
    }
}
