// Stand-in for RxPermissions3 (not served here): asks Android for permissions through a headless fragment and emits each result as an Observable.
package com.tbruyelle.rxpermissions3;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.ReplaySubject;

public class RxPermissions {
    static final String TAG = "RxPermissions";
    private final FragmentActivity activity;
    private RxPermissionsFragment fragment;
    private boolean logging;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
        if (fragment != null) {
            fragment.logging = logging;
        }
    }

    /** One value: true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        // With no permissions the concatenated stream completes empty, so this emits no value at
        // all, unlike RxPermissions, which throws IllegalArgumentException when asked for no
        // permission.
        return requestEach(permissions)
                .buffer(Math.max(permissions.length, 1))
                .map(list -> {
                    for (Permission p : list) {
                        if (!p.granted) {
                            return false;
                        }
                    }
                    return !list.isEmpty();
                });
    }

    /** One Permission per name, in order; asks Android for those not yet granted when subscribed. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            RxPermissionsFragment f = getFragment();
            List<Observable<Permission>> results = new ArrayList<>();
            List<String> toAsk = new ArrayList<>();
            for (String name : permissions) {
                if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                    f.log("already granted " + name);
                    results.add(Observable.just(new Permission(name, true, false)));
                    continue;
                }
                ReplaySubject<Permission> subject = f.getSubject(name);
                if (subject == null) {
                    subject = ReplaySubject.create();
                    f.setSubject(name, subject);
                    toAsk.add(name);
                }
                results.add(subject);
            }
            if (!toAsk.isEmpty()) {
                f.request(toAsk.toArray(new String[0]));
            }
            return Observable.concat(results);
        });
    }

    private RxPermissionsFragment getFragment() {
        if (fragment != null) {
            return fragment;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        RxPermissionsFragment found = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (found == null) {
            found = new RxPermissionsFragment();
            try {
                fm.beginTransaction().add(found, TAG).commitNow();
            } catch (IllegalStateException busy) {
                // inside another transaction or after state save: attach later, the request waits for onAttach
                fm.beginTransaction().add(found, TAG).commitAllowingStateLoss();
            }
        }
        found.logging = logging;
        fragment = found;
        return found;
    }
}
