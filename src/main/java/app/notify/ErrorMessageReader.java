package app.notify;

import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2core.Func;

public final class ErrorMessageReader implements Func {
    /**
     * The result must be an Error; the message read is discarded.
     */
    @Override
    public void call(Object result) {
        ((Error) result).getThrowable().getMessage();
    }
}
