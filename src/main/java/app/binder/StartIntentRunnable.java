/*
 * Runnable that starts a prepared intent from the activity of the OpenIntroClickListener that
 * created it, so the listener can hand the start to runOnUiThread.
 */
package app.binder;

import android.content.Intent;

public class StartIntentRunnable implements  Runnable {
    public final OpenIntroClickListener owner;
    public final Intent intent;

    public StartIntentRunnable(OpenIntroClickListener owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }
    @Override
    public void run() {
        owner.activity.startActivity(intent);
    }
}
