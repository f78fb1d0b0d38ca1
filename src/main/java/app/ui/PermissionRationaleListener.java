/*
 * Permission rationale handler: it records the rationale step in the crash logger as a custom key
 * and a log line, then lets the request go on without showing anything.
 */
package app.ui;

import android.content.Context;

import com.common.logging.crash.AppLogger;
import com.km.app.test.ui.ActDownloaded;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public class PermissionRationaleListener implements Rationale<List<String>> {
    /**
     * The activity argument is not stored.
     */
    public PermissionRationaleListener(ActDownloaded activity){ }

    @Override
    public void showRationale(Context ctx, List<String> perms, RequestExecutor executor) {
        AppLogger.getInstance().core.setCustomKey("checkUserPermission_KmD", "r");
        AppLogger.getInstance().core.log("checkUserPermission_KmD:r");

        // Resuming straight away means no explanation is shown before the request continues.
        executor.execute();
    }
}
