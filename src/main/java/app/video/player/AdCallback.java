/*
 * Callback for an interstitial ad shown from ActListPlayer. Every event calls
 * ActListPlayer.getTag, and only onAdLoaded does more: it shows the ad as soon as loading
 * finishes.
 */
package app.video.player;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.km.app.test.ui.player.ActListPlayer;

public class AdCallback implements InterstitialAdListener {
    public final ActListPlayer player;

    public AdCallback(ActListPlayer actListPlayer) {
        this.player = actListPlayer;
    }

    @Override
    public void onAdClicked(Ad ad) {
        ActListPlayer.getTag(player);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        ActListPlayer.getTag(player);
        // The ad is shown only from this callback, so after onError nothing is displayed.
        ActListPlayer.getInterstitialAd(player).show();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        ActListPlayer.getTag(player);
        String message = "Interstitial ad failed to load: " + adError.getErrorMessage();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        ActListPlayer.getTag(player);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        ActListPlayer.getTag(player);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        ActListPlayer.getTag(player);
    }
}
