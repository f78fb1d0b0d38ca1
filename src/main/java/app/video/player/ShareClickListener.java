/*
 * Shares the current video: the file at player.videoPath goes to MediaScannerConnection.scanFile,
 * and ShareVideoListener receives the share text and the player once the scan completes.
 */
package app.video.player;

import android.media.MediaScannerConnection;
import android.view.View;

import com.km.app.test.ui.player.ActListPlayer;
import com.kml4dev.downloader.saver.nowatermark.R;

import app.util.ShareVideoListener;

public class ShareClickListener implements View.OnClickListener {


    public final ActListPlayer player;

    public ShareClickListener(ActListPlayer actListPlayer) {
        this.player = actListPlayer;
    }

    @Override
    public void onClick(View v) {
        String path = player.videoPath;
        // The text names the app and links to its Play Store web page, built from the package
        // name.
        String message = "Downloaded by " + player.getString(R.string.app_name_KmD) + "  \n" + "http://play.google.com/store/apps/details?id=" + player.getPackageName();
        MediaScannerConnection.scanFile(player, new String[]{path}, null, new ShareVideoListener(message, player));
    }
}
