// Stand-in for AndPermission (not served): callback for granted/denied permissions.
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
