/*
 * Rationale handler for the player's permission request that shows nothing and continues at once.
 */
package app.video.player;

import android.content.Context;

import com.km.app.test.ui.player.ActListPlayer;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public class PlayerRationaleListener implements Rationale<List<String>> {

    /**
     * The player activity is accepted but not kept, so the handler holds no reference to it.
     */
    public PlayerRationaleListener(ActListPlayer actListPlayer) {
    }


    /**
     * Lets the permission request go on.
     */
    @Override
    public void showRationale(Context context, List<String> list, RequestExecutor callback) {
        callback.execute();
    }
}
