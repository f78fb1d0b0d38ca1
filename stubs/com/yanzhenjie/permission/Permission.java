// Stand-in for AndPermission (not served): permission groups.
package com.yanzhenjie.permission;

import android.Manifest;

public final class Permission {
    private Permission() {}

    public static final class Group {
        private Group() {}

        public static final String[] STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
