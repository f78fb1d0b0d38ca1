package app.ui;

import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.Func;

public class DownloadCompletedCallback implements Func {
    public final DownloadDialog dialog;

    public DownloadCompletedCallback(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call(Object queuedReq) {
        Request req = (Request) queuedReq;
        req.getFile();
        dialog.downloader.addListener(dialog);
    }
}
