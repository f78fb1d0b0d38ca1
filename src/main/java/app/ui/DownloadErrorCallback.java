package app.ui;

public class DownloadErrorCallback implements c.g.b.j {
    public DownloadErrorCallback(DownloadDialog dialog) {}

    @Override
    public void a(Object error) {
        c.g.a.b_2 fe = (c.g.a.b_2) error;
        String errorMsg = "" + fe.I.e();
    }
}
