/*
 * Runs with the queued request once the downloader accepts it, and then registers the dialog as a
 * listener on the dialog's downloader.
 */
package app.ui;

import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.Func;

public class DownloadQueuedCallback implements Func {
    public final DownloadDialog dialog;

    public DownloadQueuedCallback(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call(Object queuedReq) {
        // Anything passed that is not a fetch Request makes this cast throw ClassCastException.
        Request req = (Request) queuedReq;
        req.getFile();
        dialog.downloader.addListener(dialog);
    }
}
