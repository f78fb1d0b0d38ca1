package app.binder;

import android.content.Intent;

/**
 * Starts the given intent from the activity held by the owning listener.
 */
public class StartIntentRunnable implements  Runnable {
    public final OpenIntroClickListener value;
    public final Intent runnable;

    public StartIntentRunnable(OpenIntroClickListener owner, Intent run) {
        this.value = owner;
        this.runnable = run;
    }
    @Override
    public void run() {
        value.activity.startActivity(runnable);
    }
}
