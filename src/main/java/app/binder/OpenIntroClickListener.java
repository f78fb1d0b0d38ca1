/*
 * Click listener that opens the intro screen: it builds an explicit intent and posts a
 * StartIntentRunnable through runOnUiThread, which starts the intent from the held activity.
 */
package app.binder;

import android.content.Intent;
import android.view.View;

import com.km.app.test.MainActivity;
import com.km.app.test.ui.IntroActivityClass;

public class OpenIntroClickListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public OpenIntroClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override

    public void onClick(View view) {

        final Intent intro = new Intent(activity, IntroActivityClass.class);

       activity.runOnUiThread(new StartIntentRunnable(this, intro));
    }

}
