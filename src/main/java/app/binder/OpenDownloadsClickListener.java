/*
 * Click listener tied to one MainActivity; the clicked view plays no part.
 */
package app.binder;

import android.view.View;

import com.km.app.test.MainActivity;

/**
 * Every click calls openDownloads on the held activity, whichever view was clicked.
 */
public class OpenDownloadsClickListener implements android.view.View.OnClickListener{
    public final MainActivity activity;

    public OpenDownloadsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
// The same empty string goes to openDownloads on every click, so nothing from the view reaches it.
activity.openDownloads("");
    }
}
