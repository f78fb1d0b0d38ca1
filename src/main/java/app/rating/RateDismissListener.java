/*
 * Empties RateDialogHelper.dialogRef each time the rating dialog is dismissed, whatever closed it.
 */
package app.rating;

import android.content.DialogInterface;

public final class RateDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
        RateDialogHelper.dialogRef.clear();
    }
}
