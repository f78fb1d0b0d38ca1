/*
 * Posted by FirstStartRunnable to the UI thread, where it starts the prepared intent from the
 * owner's activity.
 */
package app.ui;

import android.content.Intent;

public class StartActivityRunnable implements Runnable {
    public final FirstStartRunnable owner;
    public final Intent intent;

    public StartActivityRunnable(FirstStartRunnable owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public void run() {
        this.owner.activity.startActivity(this.intent);
    }
}
