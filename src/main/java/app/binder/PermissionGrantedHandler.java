package app.binder;

import com.km.app.test.MainActivity;

import java.util.List;

/**
 * Logs a granted permission result under two keys; it takes no further action.
 */
public class PermissionGrantedHandler implements c.h.a.a_2 {


    public PermissionGrantedHandler(MainActivity activity) {
    }


    @Override
    public void a(List<String> permissions) {
        c.c.b.d.d_2.a().a.a("checkUserPermission_KmD:g");
        c.c.b.d.d_2.a().a.g.a("chec kUserPermission_KmD ", "g");
    }
}
