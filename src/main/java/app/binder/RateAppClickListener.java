/*
 * Click listener that opens this app's store details page, with the URL built from the package
 * name, in whichever app handles the view intent.
 */
package app.binder;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.common.logging.crash.AppLogger;
import com.km.app.test.MainActivity;

public class RateAppClickListener implements View.OnClickListener {


    public final MainActivity activity;

    public RateAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // startActivity throws ActivityNotFoundException if no app handles the intent; the catch
        // logs and records it so the click does not crash the activity.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        } catch (Exception ex) {
            AppLogger.getInstance().core.log("openInPlayStor_KmD ");
            AppLogger.getInstance().recordException(ex);
        }
    }
}
