/*
 * When a video finishes, makes the player's completion view visible and then asks ActListPlayer to
 * show an interstitial ad, passing null as the argument.
 */
package app.video.player;

import android.media.MediaPlayer;
import android.view.View;

import com.km.app.test.ui.player.ActListPlayer;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ActListPlayer player;

    public PlaybackCompletionListener(ActListPlayer actListPlayer) {
        this.player = actListPlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        player.binding.completionView.setVisibility(View.VISIBLE);
        player.showInterstitialAd(null);
    }
}
