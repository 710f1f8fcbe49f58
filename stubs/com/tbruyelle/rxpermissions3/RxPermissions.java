// Stand-in for RxPermissions 3 (com.tbruyelle.rxpermissions3, not served here). It shows no system dialog: each
// answer is the activity's own permission check at subscription time (under Robolectric, what ShadowApplication
// has granted), with the activity's shouldShowRequestPermissionRationale for a refused one.
package com.tbruyelle.rxpermissions3;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import io.reactivex.rxjava3.core.Observable;

public class RxPermissions {
    private final Supplier<Activity> mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = () -> activity;
    }

    public RxPermissions(Fragment fragment) {
        mActivity = fragment::requireActivity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity.get(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One Permission per name, in order. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> Observable.fromIterable(check(permissions)));
    }

    /** One Permission for all names: granted when all are, rationale when any refused one has it. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.defer(() -> {
            boolean granted = true;
            boolean rationale = false;
            for (Permission p : check(permissions)) {
                granted &= p.granted;
                rationale |= p.shouldShowRequestPermissionRationale;
            }
            return Observable.just(new Permission(TextUtils.join(", ", permissions), granted, rationale));
        });
    }

    private List<Permission> check(String[] permissions) {
        Activity activity = mActivity.get();
        List<Permission> result = new ArrayList<>();
        for (String name : permissions) {
            boolean granted = isGranted(name);
            result.add(new Permission(name, granted,
                    !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, name)));
        }
        return result;
    }
}
