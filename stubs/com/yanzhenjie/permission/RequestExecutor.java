// Stand-in for AndPermission (not served): execute() goes on with the request, cancel() reports denied.
package com.yanzhenjie.permission;

public interface RequestExecutor {
    void execute();

    void cancel();
}
