package app.ui;

import android.content.Context;

import com.km.app.test.ui.ActDownloaded;

import java.util.List;

public class PermissionGrantListener implements c.h.a.g_2 {
    public PermissionGrantListener(ActDownloaded activity){ }

    @Override
    public void a(Context ctx, List<String> perms, c.h.a.i_2 token) {
        c.c.b.d.d_2.a().a.g.a("checkUserPermission_KmD", "r");
        c.c.b.d.d_2.a().a.a("checkUserPermission_KmD:r");

        ((c.h.a.e_2) token).b();
    }
}
