package app.ui;

import com.km.app.test.ui.ActDownloaded;

import java.util.List;

public class PermissionAcceptedListener implements c.h.a.a_2 {
    public final ActDownloaded activity;

    public PermissionAcceptedListener(ActDownloaded activity) {
        this.activity = activity;
    }

    @Override
    public void a(List<String> acceptedPerms) {
        c.c.b.d.d_2.a().a.a("checkUserPermission_KmD:g");
        c.c.b.d.d_2.a().a.g.a("checkUserPermission_KmD", "g");
        this.activity.loadVideos();
    }
}
