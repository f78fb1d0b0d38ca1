/*
 * Click handler for the button that stops rating prompts: it records the dialog action, then sets
 * the never-ask flag for the stored context.
 */
package app.rating;

import android.content.Context;
import android.content.DialogInterface;

public final class RateDismissClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public RateDismissClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RateDialogHelper.onDialogAction();
        // RateNowClickListener sets this same flag after a store page opens.
        RateDialogHelper.setNeverAsk(this.context, true);
    }
}
