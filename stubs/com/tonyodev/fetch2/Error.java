// Stand-in for the Fetch2 download manager (not served): failure of a download.
package com.tonyodev.fetch2;

/**
 * Fetch2's Error is an enum of error kinds, but here it only wraps one throwable.
 */
public class Error {
    private final Throwable throwable;

    public Error(Throwable throwable) {
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    @Override
    public String toString() {
        return "Error(" + throwable + ")";
    }
}
