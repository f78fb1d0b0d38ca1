/*
 * Dismisses the DownloadDialog it holds when clicked; the dialog puts it on its close button,
 * which stays hidden until link resolution ends.
 */
package app.ui;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final DownloadDialog dialog;

    public CloseClickListener(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
