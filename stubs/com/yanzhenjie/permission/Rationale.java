// Stand-in for AndPermission (not served): shown before re-asking; continue or cancel via the executor.
package com.yanzhenjie.permission;

import android.content.Context;

public interface Rationale<T> {
    void showRationale(Context context, T data, RequestExecutor executor);
}
