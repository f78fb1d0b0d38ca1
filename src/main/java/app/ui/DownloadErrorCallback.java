/*
 * Handles a failed enqueue for DownloadDialog: it casts the argument to Fetch's Error, hides the
 * progress ring and shows the throwable's text.
 */
package app.ui;

import android.view.View;

import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2core.Func;

public class DownloadErrorCallback implements Func {
    public final DownloadDialog dialog;

    public DownloadErrorCallback(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call(Object error) {
        Error fe = (Error) error;
        // String concatenation turns a missing throwable into the text null instead of throwing.
        String errorMsg = "" + fe.getThrowable();
        dialog.binding.circularProgressBar.setVisibility(View.INVISIBLE);
        dialog.binding.progressWaitingText.setText("Error\n" + errorMsg);
    }
}
