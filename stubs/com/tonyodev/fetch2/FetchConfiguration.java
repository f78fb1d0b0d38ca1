// Stand-in for the Fetch2 download manager (not served): settings honoured by FetchImpl.
package com.tonyodev.fetch2;

import android.content.Context;

public class FetchConfiguration {
    private final int concurrentLimit;
    private final boolean loggingEnabled;
    private final int autoRetryMaxAttempts;

    private FetchConfiguration(Builder b) {
        concurrentLimit = b.concurrentLimit;
        loggingEnabled = b.loggingEnabled;
        autoRetryMaxAttempts = b.autoRetryMaxAttempts;
    }

    public int getConcurrentLimit() { return concurrentLimit; }
    public boolean isLoggingEnabled() { return loggingEnabled; }
    public int getAutoRetryMaxAttempts() { return autoRetryMaxAttempts; }

    public static class Builder {
        private int concurrentLimit = 1;
        private boolean loggingEnabled;
        private int autoRetryMaxAttempts;

        public Builder(Context context) {
        }

        /**
         * Values below 1 become 1 here; Fetch2 throws on a negative limit instead.
         */
        public Builder setDownloadConcurrentLimit(int limit) { concurrentLimit = Math.max(1, limit); return this; }
        public Builder enableLogging(boolean enabled) { loggingEnabled = enabled; return this; }
        /** Accepted for API compatibility; the stand-in does not watch connectivity. */
        public Builder enableRetryOnNetworkGain(boolean enabled) { return this; }
        /**
         * Negatives become 0 here; Fetch2 throws on them instead.
         */
        public Builder setAutoRetryMaxAttempts(int attempts) { autoRetryMaxAttempts = Math.max(0, attempts); return this; }
        public FetchConfiguration build() { return new FetchConfiguration(this); }
    }
}
