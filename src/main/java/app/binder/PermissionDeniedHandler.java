package app.binder;

import com.km.app.test.MainActivity;

import java.util.List;

/**
 * Logs a denied permission result under two keys; it takes no further action.
 */
public class PermissionDeniedHandler implements c.h.a.a_2 {


    public PermissionDeniedHandler(MainActivity activity) {
    }


    @Override
    public void a(List<String> permissions) {
        c.c.b.d.d_2.a().a.g.a("checkUserPermission_KmD", "d");
        c.c.b.d.d_2.a().a.a("checkUserPermission_KmD:d");


    }
}
