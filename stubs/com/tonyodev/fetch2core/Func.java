// Stand-in for the Fetch2 download manager (not served): result callback.
package com.tonyodev.fetch2core;

public interface Func<R> {
    void call(R result);
}
