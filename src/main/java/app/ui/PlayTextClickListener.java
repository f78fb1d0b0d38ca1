/*
 * Set on the dialog's status text once a download completes, so tapping the Play text opens
 * ActListPlayer with the same file as the play button.
 */
package app.ui;

import android.view.View;

import com.km.app.test.ui.player.ActListPlayer;
import com.tonyodev.fetch2.Download;

public class PlayTextClickListener implements View.OnClickListener {
    public final DownloadDialog dialog;
    public final Download download;

    public PlayTextClickListener(DownloadDialog dialog, Download download) {
        this.dialog = dialog;
        this.download = download;
    }

    @Override
    public void onClick(View v) {
        ActListPlayer.launch(dialog.getActivity(), download.getFile());
    }
}
