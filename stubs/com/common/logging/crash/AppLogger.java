// Stand-in for the crash reporter (not served): writes to logcat and uploads nothing.
package com.common.logging.crash;

import android.util.Log;

public class AppLogger {

    private static final String TAG = "AppLogger";
    private static final AppLogger instance = new AppLogger();

    public final Core core = new Core();

    public static AppLogger getInstance() {
        return instance;
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "recorded exception", throwable);
    }

    public static class Core {
        public void log(String message) {
            Log.d(TAG, message);
        }

        public void setCustomKey(String key, String value) {
            Log.d(TAG, key + " = " + value);
        }
    }
}
