package app.ui;

import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2core.Func;

public class DownloadErrorCallback implements Func {
    public DownloadErrorCallback(DownloadDialog dialog) {}

    @Override
    public void call(Object error) {
        Error fe = (Error) error;
        String errorMsg = "" + fe.getThrowable();
    }
}
