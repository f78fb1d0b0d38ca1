package app.ui;

import com.tonyodev.fetch2.Request;

public class DownloadCompletedCallback implements c.g.b.j {
    public final DownloadDialog dialog;

    public DownloadCompletedCallback(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(Object queuedReq) {
        Request req = (Request) queuedReq;
        req.getFile();
        c.g.a.c_2 fetch = DownloadDialog.getDownloader(dialog);
        ((c.g.a.c.p) fetch).a(dialog);
    }
}
