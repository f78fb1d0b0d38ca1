/*
 * Dismisses the DownloadDialog it holds when clicked; the dialog first sets it on its play button.
 */
package app.ui;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final DownloadDialog dialog;

    public CancelClickListener(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
