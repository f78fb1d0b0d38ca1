/*
 * Reads the file path of a Fetch Request result and discards it.
 */
package app.notify;

import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.Func;

public final class RequestFileReader implements Func {
    @Override
    public void call(Object result) {
        ((Request) result).getFile();
    }


}
