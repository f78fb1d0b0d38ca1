// Stand-in for AndPermission (not served): entry point returning a PermissionRequest.
package com.yanzhenjie.permission;

import android.content.Context;

public final class AndPermission {
    private AndPermission() {}

    public static PermissionRequest with(Context context) { return new PermissionRequest(context); }
}
