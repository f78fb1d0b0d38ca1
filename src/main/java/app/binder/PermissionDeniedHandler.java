/*
 * Denied-outcome callback for the permission library: it ignores the list of denied permissions
 * and only records the marker d through AppLogger, as a custom key and as a log line.
 */
package app.binder;

import com.common.logging.crash.AppLogger;
import com.km.app.test.MainActivity;

import com.yanzhenjie.permission.Action;

import java.util.List;

public class PermissionDeniedHandler implements Action<List<String>> {


    public PermissionDeniedHandler(MainActivity activity) {
    }


    @Override
    public void onAction(List<String> permissions) {
        AppLogger.getInstance().core.setCustomKey("checkUserPermission_KmD", "d");
        AppLogger.getInstance().core.log("checkUserPermission_KmD:d");


    }
}
