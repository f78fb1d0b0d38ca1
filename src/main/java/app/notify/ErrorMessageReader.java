package app.notify;

import c.g.a.b_2;
import c.g.b.j;

public final class ErrorMessageReader implements j {
    /**
     * The result must be a b_2; the message read is discarded.
     */
    @Override
    public void a(Object result) {
        ((b_2) result).H.getMessage();
    }
}
