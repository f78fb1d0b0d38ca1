/*
 * Click listener that opens the system share chooser with a plain-text message holding the store
 * details link for this app's package.
 */
package app.binder;

import android.view.View;

import androidx.core.app.ShareCompat;

import com.km.app.test.MainActivity;

public class ShareAppClickListener implements View.OnClickListener {


    public final MainActivity activity;

    public ShareAppClickListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(activity);
            builder.setType("text/plain");
            builder.setChooserTitle("Chooser title");
            String publish = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
            builder.setText(publish);
            // startChooser wraps the built send intent in a chooser with the given title and
            // starts it from the activity.
            builder.startChooser();
        } catch (Exception ex) {
        }
    }
}
