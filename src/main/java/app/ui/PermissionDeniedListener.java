package app.ui;

import com.km.app.test.ui.ActDownloaded;

import java.util.List;

public class PermissionDeniedListener implements c.h.a.a_2 {
    public PermissionDeniedListener(ActDownloaded activity){
    }

    @Override
    public void a(List<String> deniedPerms) {
        c.c.b.d.d_2.a().a.g.a("checkUserPermission_KmD", "d");
        c.c.b.d.d_2.a().a.a("checkUserPermission_KmD:d");
    }
}
