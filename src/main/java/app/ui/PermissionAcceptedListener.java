/*
 * Runs when the requested permissions are granted: it records a g marker in the crash logger's log
 * and custom keys, then has ActDownloaded load its videos.
 */
package app.ui;

import com.common.logging.crash.AppLogger;
import com.km.app.test.ui.ActDownloaded;

import com.yanzhenjie.permission.Action;

import java.util.List;

public class PermissionAcceptedListener implements Action<List<String>> {
    public final ActDownloaded activity;

    public PermissionAcceptedListener(ActDownloaded activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(List<String> acceptedPerms) {
        AppLogger.getInstance().core.log("checkUserPermission_KmD:g");
        AppLogger.getInstance().core.setCustomKey("checkUserPermission_KmD", "g");
        this.activity.loadVideos();
    }
}
