/*
 * Rationale callback for the permission library that shows the user nothing: it records the marker
 * r through AppLogger and then lets the request go on.
 */
package app.binder;

import android.content.Context;

import com.common.logging.crash.AppLogger;
import com.km.app.test.MainActivity;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public class PermissionRationaleHandler implements Rationale<List<String>> {

    public PermissionRationaleHandler(MainActivity activity) {
    }

    @Override
    public void showRationale(Context context, List<String> permissions, RequestExecutor executor) {
        AppLogger.getInstance().core.setCustomKey("checkUserPermission_KmD", "r");

        AppLogger.getInstance().core.log("checkUserPermission_KmD:r");
        // Calling execute() at once tells the library to continue the request straight after
        // logging.
        executor.execute();
    }
}
