package app.ui;

import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.fetch.FetchImpl;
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
        Fetch fetch = DownloadDialog.getDownloader(dialog);
        ((FetchImpl) fetch).addListener(dialog);
    }
}
