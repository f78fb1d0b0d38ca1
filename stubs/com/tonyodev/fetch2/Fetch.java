// Stand-in for the Fetch2 download manager (not served): entry point and the members the app calls.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2.fetch.FetchImpl;
import com.tonyodev.fetch2core.Func;

public interface Fetch {
    Fetch addListener(FetchListener listener);

    Fetch removeListener(FetchListener listener);

    Fetch enqueue(Request request, Func<Request> onQueued, Func<Error> onFailed);

    Fetch freeze();

    Fetch unfreeze();

    class Impl {
        public static Fetch getInstance(FetchConfiguration configuration) {
            return new FetchImpl(configuration);
        }
    }
}
