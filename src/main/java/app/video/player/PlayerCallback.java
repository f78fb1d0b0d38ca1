package app.video.player;

import android.content.Context;

import com.km.app.test.ui.player.ActListPlayer;

import java.util.List;

public class PlayerCallback implements c.h.a.g_2 {

    public PlayerCallback(ActListPlayer actListPlayer) {
    }


    /**
     * callback must be a c.h.a.e_2; any other type throws ClassCastException here.
     */
    @Override
    public void a(Context context, List<String> list, c.h.a.i_2 callback) {
        ((c.h.a.e_2) callback).b();
    }
}
