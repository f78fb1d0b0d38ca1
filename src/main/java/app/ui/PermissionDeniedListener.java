/*
 * Runs when permissions are denied: it records a d marker under the same key the granted path uses
 * and loads nothing.
 */
package app.ui;

import com.common.logging.crash.AppLogger;
import com.km.app.test.ui.ActDownloaded;

import com.yanzhenjie.permission.Action;

import java.util.List;

public class PermissionDeniedListener implements Action<List<String>> {
    public PermissionDeniedListener(ActDownloaded activity){
    }

    @Override
    public void onAction(List<String> deniedPerms) {
        AppLogger.getInstance().core.setCustomKey("checkUserPermission_KmD", "d");
        AppLogger.getInstance().core.log("checkUserPermission_KmD:d");
    }
}
