// Stand-in for the Fetch2 download manager (not served): entry point; callers cast to FetchImpl.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2.fetch.FetchImpl;

public interface Fetch {
    class Impl {
        public static Fetch getInstance(FetchConfiguration configuration) {
            return new FetchImpl(configuration);
        }
    }
}
