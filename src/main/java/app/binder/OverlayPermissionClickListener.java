/*
 * Click listener that opens the system screen where the user can let this app draw over other
 * apps.
 */
package app.binder;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.km.app.test.MainActivity;

public class OverlayPermissionClickListener implements android.view.View.OnClickListener {


    public final MainActivity activity;

    public OverlayPermissionClickListener(MainActivity activity) {
        this.activity = activity;

    }

    @Override

    public void onClick(View view) {

        // The package: URI with this app's package name points the settings screen at this app's
        // own entry.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 2084);

    }
}
