/*
 * Runs the same three RateDialogHelper calls, in the same order, as RateLaterClickListener, so
 * cancelling the rating dialog is treated like choosing to be asked later.
 */
package app.rating;

import android.content.Context;
import android.content.DialogInterface;

public final class RateCancelListener implements DialogInterface.OnCancelListener {
    public final Context context;

    public RateCancelListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // onDialogAction runs first, as in each click handler of this package.
        RateDialogHelper.onDialogAction();
        RateDialogHelper.resetPromptState(this.context);
        RateDialogHelper.markAskLater(this.context);
    }
}
