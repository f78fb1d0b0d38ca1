// Stand-in for AndPermission (not served): checks permissions, optional rationale, then asks
// through a headless fragment added to the FragmentActivity.
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequest {
    static final String TAG = "AndPermissionRequest";

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private Action<List<String>> granted;
    private Action<List<String>> denied;
    private Rationale<List<String>> rationale;

    PermissionRequest(Context context) { this.context = context; }

    public PermissionRequest permission(String[]... groups) {
        for (String[] group : groups) permissions.addAll(Arrays.asList(group));
        return this;
    }

    public PermissionRequest onGranted(Action<List<String>> action) { granted = action; return this; }

    public PermissionRequest onDenied(Action<List<String>> action) { denied = action; return this; }

    public PermissionRequest rationale(Rationale<List<String>> r) { rationale = r; return this; }

    public void start() {
        final List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) { deliver(granted, permissions); return; }
        if (rationale != null) {
            for (String p : missing) {
                if (ActivityCompat.shouldShowRequestPermissionRationale((FragmentActivity) context, p)) {
                    rationale.showRationale(context, missing, new RequestExecutor() {
                        @Override public void execute() { request(missing); }

                        @Override public void cancel() { deliver(denied, missing); }
                    });
                    return;
                }
            }
        }
        request(missing);
    }

    /**
     * This stub asks through a headless fragment added to the context cast to FragmentActivity, so
     * any other Context throws ClassCastException here and in the rationale check; AndPermission
     * itself takes a plain Context through with(Context).
     */
    private void request(List<String> missing) {
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(missing.toArray(new String[0]), 1);
    }

    private void onResult(String[] perms, int[] results) {
        List<String> refused = new ArrayList<>();
        for (int i = 0; i < perms.length; i++) {
            if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) refused.add(perms[i]);
        }
        if (refused.isEmpty()) deliver(granted, permissions); else deliver(denied, refused);
    }

    private static void deliver(Action<List<String>> action, List<String> data) {
        if (action != null) action.onAction(data);
    }

    /** Headless fragment that asks for the permissions and removes itself on the result. */
    public static class RequestFragment extends Fragment {
        PermissionRequest request;

        @Override
        public void onRequestPermissionsResult(int code, String[] perms, int[] results) {
            FragmentManager fm = getFragmentManager();
            if (fm != null) fm.beginTransaction().remove(this).commitNowAllowingStateLoss();
            if (request != null) request.onResult(perms, results);
        }
    }
}
