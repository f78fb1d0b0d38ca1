/*
 * Opens the app's store page when the user agrees to rate. It tries config.url if one is set,
 * otherwise a market link; if that launch fails it tries the Play web page. The never-ask flag is
 * set only when one of these launches succeeds.
 */
package app.rating;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public final class RateNowClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public RateNowClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RateDialogHelper.onDialogAction();
        String marketUrl = "market://details?id=" + this.context.getPackageName();
        // A null or empty config.url falls back to the market link built from the package name;
        // the web fallback below is used even when a configured url failed.
        String url = !TextUtils.isEmpty(RateDialogHelper.config.url) ? RateDialogHelper.config.url : marketUrl;
        try {
            this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // no app can open the store link, fall back to the web page
            try {
                this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.context.getPackageName())));
            } catch (ActivityNotFoundException e2) {
                // Both launches failed, so the method returns before setNeverAsk and the flag
                // stays unset.
                return;
            }
        }
        RateDialogHelper.setNeverAsk(this.context, true);
    }
}
