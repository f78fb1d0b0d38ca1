package app.binder;

import android.view.View;

import com.km.app.test.MainActivity;

/**
 * Every click calls openDownloads on the held activity, whichever view was clicked.
 */
public class ActivityCallClickListener implements android.view.View.OnClickListener{
    public final MainActivity value;

    public ActivityCallClickListener(MainActivity activityCall) {
        this.value = activityCall;
    }

    @Override
    public void onClick(View view) {
value.openDownloads("");
    }
}
