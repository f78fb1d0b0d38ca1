/*
 * Opens the intro screen the first time it runs for an activity, then records that, so later runs
 * do nothing. It can run off the main thread because the activity start is posted to the UI
 * thread.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.km.app.test.ui.IntroActivityClass;

public final class FirstStartRunnable implements Runnable {
    public final Activity activity;

    public FirstStartRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A missing key counts as a first start.
        boolean isFirstStart = this.activity
                .getPreferences(Context.MODE_PRIVATE)
                .getBoolean("Pref_firstStart_KmD", true);
        if (isFirstStart) {
            Intent intent = new Intent(this.activity, IntroActivityClass.class);
            this.activity.runOnUiThread(new StartActivityRunnable(this, intent));
            // The flag lives in the activity's own preferences and is saved with apply, which
            // writes asynchronously.
            SharedPreferences prefs = this.activity
                    .getPreferences(Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("Pref_firstStart_KmD", false);
            editor.apply();
        }
    }

}
