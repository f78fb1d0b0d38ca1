/*
 * Keeps the rate-dialog counters in a private preferences file and mirrors them in static fields.
 * onStart is the only method that loads those fields, so it must run before they are read; until
 * then they hold the defaults set here. markAskLater and resetPromptState write only to the file,
 * so the static copies stay stale until the next onStart. setNeverAsk updates both the file and
 * the static copy.
 */
package app.rating;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.common.logging.crash.AppLogger;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * State of the rate dialog, kept in SharedPreferences: launch count, install date, the date the
 * user asked to be reminded later, and whether they asked never to be asked again.
 */
public final class RateDialogHelper {

    public static final String PREF_NAME = "RateDialog_KmD";
    public static final String KEY_INSTALL_DATE = "install_date";
    public static final String KEY_LAUNCH_TIMES = "launch_times";
    public static final String KEY_OPT_OUT = "opt_out";
    public static final String KEY_ASK_LATER_DATE = "ask_later_date";

    /**
     * Static and not assigned here, so it stays null until other code sets it.
     */
    public static Config config;
    public static boolean optOut = false;
    public static int launchTimes = 0;
    public static Date installDate = new Date();
    /**
     * Epoch zero stands for "no reminder asked for". It matches the default onStart reads when the
     * key is absent.
     */
    public static Date askLaterDate = new Date(0);
    /**
     * A weak reference, so the dialog can still be collected while this static field points at it.
     */
    public static WeakReference<AlertDialog> dialogRef = null;

    /**
     * Counts this launch and loads the stored state; the first launch stores the install date.
     */
    public static void onStart(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // A stored 0 counts as never set, so the install date is written on the first launch only.
        if (prefs.getLong(KEY_INSTALL_DATE, 0) == 0) {
            editor.putLong(KEY_INSTALL_DATE, new Date().getTime());
        }
        // Reads the stored count and writes it back plus one: after four earlier launches, this
        // call stores 5.
        editor.putInt(KEY_LAUNCH_TIMES, prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1);
        editor.apply();

        // apply() updates the in-memory preferences before it writes to disk. These reads
        // therefore already see this launch's count and, on a first launch, the new install date.
        installDate = new Date(prefs.getLong(KEY_INSTALL_DATE, 0));
        launchTimes = prefs.getInt(KEY_LAUNCH_TIMES, 0);
        optOut = prefs.getBoolean(KEY_OPT_OUT, false);
        askLaterDate = new Date(prefs.getLong(KEY_ASK_LATER_DATE, 0));
    }

    public static void onDialogAction() {
        AppLogger.getInstance().core.log("rateDialog_KmD action");
    }

    /**
     * Starts the counting over: the install date and launch count are forgotten.
     */
    public static void resetPromptState(Context context) {
        // Only these two keys go. opt_out and the ask-later date survive, and the static fields
        // keep their old values until onStart runs again.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                .remove(KEY_INSTALL_DATE)
                .remove(KEY_LAUNCH_TIMES)
                .apply();
    }

    /**
     * Stores the current time in the file only; the static askLaterDate changes on the next
     * onStart.
     */
    public static void markAskLater(Context context) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                .putLong(KEY_ASK_LATER_DATE, new Date().getTime())
                .apply();
    }

    public static void setNeverAsk(Context context, boolean neverAsk) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_OPT_OUT, neverAsk)
                .apply();
        // Unlike the other writers, this one also updates the static copy, so optOut is current
        // without a reload.
        optOut = neverAsk;
    }

    /**
     * When the dialog shows and what it says; an id of 0 means the default string.
     */
    public static class Config {
        /**
         * The two criteria are fixed at construction. The text ids, cancelable and url are public
         * mutable fields that default to 0, true and null.
         */
        public final int criteriaLaunchTimes;
        public final int criteriaInstallDays;
        public int titleId = 0;
        public int messageId = 0;
        public int cancelButtonId = 0;
        public int noButtonId = 0;
        public int okButtonId = 0;
        public boolean cancelable = true;
        public String url = null;

        public Config(int criteriaLaunchTimes, int criteriaInstallDays) {
            this.criteriaLaunchTimes = criteriaLaunchTimes;
            this.criteriaInstallDays = criteriaInstallDays;
        }

        /**
         * These static accessors read the config passed in, not an instance of their own; a null
         * config throws NullPointerException.
         */
        public static int titleId(Config config) {
            return config.titleId;
        }

        public static int messageId(Config config) {
            return config.messageId;
        }

        public static int cancelButtonId(Config config) {
            return config.cancelButtonId;
        }

        public static int noButtonId(Config config) {
            return config.noButtonId;
        }

        public static int okButtonId(Config config) {
            return config.okButtonId;
        }
    }
}
