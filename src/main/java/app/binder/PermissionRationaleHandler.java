package app.binder;

import android.content.Context;

import com.km.app.test.MainActivity;

import java.util.List;

/**
 * Logs the rationale case under two keys, then lets the request go on.
 */
public class PermissionRationaleHandler implements c.h.a.g_2 {

    public PermissionRationaleHandler(MainActivity activity) {
    }

    @Override
    public void a(Context value, List<String> permissions, c.h.a.i_2  token) {
        c.c.b.d.d_2.a().a.g.a("checkUserPermission_KmD", "r");

        c.c.b.d.d_2.a().a.a("checkUserPermission_KmD:r");
        ((c.h.a.e_2) token).b();
    }
}
