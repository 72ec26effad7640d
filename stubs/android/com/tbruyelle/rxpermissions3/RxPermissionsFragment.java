// Stand-in for RxPermissions3's headless fragment (not served here): asks Android for permissions on behalf of its activity and hands each answer to the subject waiting for it.
package com.tbruyelle.rxpermissions3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.subjects.ReplaySubject;

public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;
    private final Map<String, ReplaySubject<Permission>> subjects = new HashMap<>();
    private final List<String[]> queued = new ArrayList<>();
    boolean logging;

    ReplaySubject<Permission> getSubject(String permission) {
        return subjects.get(permission);
    }

    void setSubject(String permission, ReplaySubject<Permission> subject) {
        subjects.put(permission, subject);
    }

    /** Asks now if attached, else as soon as the fragment is attached. */
    void request(String[] permissions) {
        log("requestPermissions " + String.join(",", permissions));
        if (isAdded()) {
            requestPermissions(permissions, REQUEST_CODE);
        } else {
            // Requests made before the fragment is attached wait here and are sent from onAttach,
            // a path the library's fragment does not have because RxPermissions adds it with
            // commitNow before asking.
            queued.add(permissions);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        for (String[] permissions : queued) {
            requestPermissions(permissions, REQUEST_CODE);
        }
        queued.clear();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            String name = permissions[i];
            ReplaySubject<Permission> subject = subjects.remove(name);
            if (subject == null) {
                continue;
            }
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            log("onRequestPermissionsResult " + name + " granted=" + granted);
            subject.onNext(new Permission(name, granted, !granted && shouldShowRequestPermissionRationale(name)));
            subject.onComplete();
        }
    }

    void log(String message) {
        if (logging) {
            Log.d("RxPermissions", message);
        }
    }
}
