/*
 * Click listener that forwards to one MainActivity, fixed when it is built.
 */
package app.binder;

import android.view.View;

import com.km.app.test.MainActivity;

/**
 * Every click calls openLastVideo on the held activity; the clicked view is ignored.
 */
public class OpenLastVideoClickListener implements View.OnClickListener {


    /**
     * Final and set only in the constructor, so every click goes to the same activity.
     */
    public final MainActivity activity;

    public OpenLastVideoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openLastVideo();
    }
}
