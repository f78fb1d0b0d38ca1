/*
 * Handles the button that postpones rating: it resets the prompt state and marks the user to be
 * asked later, the same sequence RateCancelListener runs on cancel.
 */
package app.rating;

import android.content.Context;
import android.content.DialogInterface;

public final class RateLaterClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public RateLaterClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RateDialogHelper.onDialogAction();
        // Reset comes before markAskLater; keep this order in step with RateCancelListener.
        RateDialogHelper.resetPromptState(this.context);
        RateDialogHelper.markAskLater(this.context);
    }
}
