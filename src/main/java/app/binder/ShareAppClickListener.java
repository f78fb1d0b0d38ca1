package app.binder;

import android.app.Activity;
import android.view.View;

import androidx.core.app.ShareCompat;

import com.km.app.test.MainActivity;

/**
 * Shares the store page for this app's own package name as plain text.
 */
public class ShareAppClickListener implements View.OnClickListener {


    public final MainActivity value;

    public ShareAppClickListener(MainActivity share) {

        this.value = share;
    }

    @Override
    public void onClick(View view) {
        Activity value = this.value;
        try {
            ShareCompat.IntentBuilder shre = ShareCompat.IntentBuilder.from(value);
            shre.setType("text/plain");
            shre.setChooserTitle("Chooser title");
            // The link follows the installed package name, so it stays right if the application id
            // changes.
            String publish = "http://play.google.com/store/apps/details?id=" + value.getPackageName();
            shre.setText(publish);
            shre.startChooser();
        } catch (Exception ex) {
        }
    }
}
