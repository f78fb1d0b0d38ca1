/*
 * Granted-outcome callback for the permission library: it ignores the granted list and records the
 * marker g through AppLogger, first as a log line, then as a custom key.
 */
package app.binder;

import com.common.logging.crash.AppLogger;
import com.km.app.test.MainActivity;

import com.yanzhenjie.permission.Action;

import java.util.List;

public class PermissionGrantedHandler implements Action<List<String>> {


    public PermissionGrantedHandler(MainActivity activity) {
    }


    @Override
    public void onAction(List<String> permissions) {
        AppLogger.getInstance().core.log("checkUserPermission_KmD:g");
        AppLogger.getInstance().core.setCustomKey("chec kUserPermission_KmD ", "g");
    }
}
