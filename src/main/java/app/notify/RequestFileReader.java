package app.notify;

import c.g.b.j;

import com.tonyodev.fetch2.Request;

public final class RequestFileReader implements j {
    /**
     * Casts the result to Request; any other type throws ClassCastException.
     */
    @Override
    public void a(Object result) {
        ((Request) result).getFile();
    }


}
