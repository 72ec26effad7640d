/*
 * Wraps RxPermissions runtime permission requests for a FragmentActivity in two callback styles
 * and adds a GPS check. The boolean style reports once whether every requested permission was
 * granted. The granted-only style handles each permission on its own: a grant calls back, and a
 * plain denial shows a dialog whose confirm button asks again through the same path. A denial
 * where the system will no longer prompt shows a dialog that opens the app's settings page
 * instead. Both dialogs take their wording from getPermissionName, and both cancel buttons do
 * nothing.
 */
package com.mivivel.smart.heatpump.utils;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mivivel.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.mivivel.smart.heatpump.R;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

public class PermissionUtils {

    /**
     * Told once per request whether all permissions were granted.
     */
    public interface PermissionCallback{
        void call(boolean status);
    }

    /**
     * Called for each permission that ends up granted, and never on denial.
     */
    public interface PermissionGrantedCallback {
        void call();
    }


    public static void requestPermissions(final FragmentActivity activity, final String[] permissions, final PermissionCallback callback){
        // A null or empty array returns without calling back at all.
        if(permissions == null || permissions.length <= 0){
            return;
        }

        RxPermissions rxPermissions = new RxPermissions(activity);

        rxPermissions.setLogging(true);

        // request combines all results into one value that is true only if every permission is
        // granted; with two permissions and one denied, call(false) runs once.
        rxPermissions.request(permissions).subscribe(granted -> {
            if (granted) {
                callback.call(true);
            } else {
                // Oups permission denied
                callback.call(false);
            }
        });
    }

    public static void requestPermission(final FragmentActivity activity,
                                         final String permission,
                                         final PermissionGrantedCallback callback){
        // The callback type selects the overload: this one goes to the per-permission flow with
        // dialogs.
        String[] permissions = new String[]{permission};
        requestPermissions(activity, permissions, callback);
    }

    public static void requestPermission(final FragmentActivity activity,
                                         final String permission,
                                         final PermissionCallback callback){
        // This one goes to the single yes/no flow, which shows no dialogs.
        String[] permissions = new String[]{permission};
        requestPermissions(activity, permissions, callback);
    }

    public static void requestPermissions(final FragmentActivity activity, String[] permissions,
                                           final PermissionGrantedCallback callback){
        if(permissions == null || permissions.length <= 0){
            return;
        }

        RxPermissions rxPermissions = new RxPermissions(activity);

        rxPermissions.setLogging(true);

        // requestEach emits one Permission per name, so the branches below run separately for each
        // one.
        rxPermissions.requestEach(permissions).subscribe(permission -> {
            if (permission.granted) {
                // With two permissions both granted, call() runs twice.
                callback.call();
            } else if (permission.shouldShowRequestPermissionRationale) {
                // Denied without ask never again
                showAlertAfterDeny(activity, permission, callback);
            } else {
                // Denied with ask never again
                // Need to go to the settings
                showAllowPermissionByUser(activity, permission);
            }
        });
    }

    /**
     * Checks only whether the GPS provider is enabled in settings; network location and the
     * permission itself are not considered.
     */
    public static final boolean isGPSOpen(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private static void showAlertAfterDeny(FragmentActivity activity, final Permission permission, final PermissionGrantedCallback callback) {
        RxDialogSureCancel alertDialog = new RxDialogSureCancel(activity);
        alertDialog.setIcon(R.drawable.icon_notify_alert);
        alertDialog.setTitle(activity.getResources().getString(R.string.app_name));
        // The permission's label fills the placeholder in request_permission_by_user; a permission
        // not listed in getPermissionName fills it with an empty string.
        alertDialog.setContent(activity.getResources().getString(R.string.request_permission_by_user,
                getPermissionName(permission)));
        alertDialog.setSure(activity.getResources().getString(R.string.confirm));
        alertDialog.setCancel(activity.getResources().getString(R.string.cancel));

        // Confirm goes back into requestPermissions for this one permission, so a second denial
        // can show this dialog again or switch to the settings dialog.
        alertDialog.setSureListener(new RxDialogSureCancel.OnClickListener() {
            @Override
            public void onClick(View v, Dialog dialog) {
                // 请求当前权限
                requestPermission(activity, permission.name, callback);
            }
        });

        alertDialog.setCancelListener(new RxDialogSureCancel.OnClickListener() {
            @Override
            public void onClick(View v, Dialog dialog) {
                // 取消
            }
        });

        alertDialog.show();
    }

    /**
     * Shown when the system will no longer prompt, so asking again would be refused at once; the
     * user is sent to the settings page instead.
     */
    private static void showAllowPermissionByUser(FragmentActivity activity, final Permission permission) {

        RxDialogSureCancel alertDialog = new RxDialogSureCancel(activity);
        alertDialog.setIcon(R.drawable.icon_notify_alert);
        alertDialog.setTitle(activity.getResources().getString(R.string.app_name));
        alertDialog.setContent(activity.getResources().getString(R.string.request_permission_by_user,
                getPermissionName(permission)));
        alertDialog.setSure(activity.getResources().getString(R.string.confirm));
        alertDialog.setCancel(activity.getResources().getString(R.string.cancel));

        alertDialog.setSureListener((v, dialog) -> {
            // Opens this app's details page in system settings, identified by a package: URI.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            // Request code 1001 lets the activity recognise the return; nothing here re-checks the
            // permission afterwards, so the callback is not called when the user comes back.
            activity.startActivityForResult(intent, 1001);
        });

        alertDialog.setCancelListener(new RxDialogSureCancel.OnClickListener() {
            @Override
            public void onClick(View v, Dialog dialog) {
                // 取消
            }
        });

        alertDialog.show();
    }

    /**
     * Maps a permission name to the Chinese label shown in the dialogs; both location permissions
     * share one label, and any other permission, including write storage, gets an empty string.
     */
    private static String getPermissionName(Permission p){
        switch (p.name){
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                return "读写手机存储权限";
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION:
                return "获取位置信息权限";
            case Manifest.permission.CAMERA:
                return "使用相机权限";
            case Manifest.permission.READ_CONTACTS:
                return "读取联系人权限";
            case Manifest.permission.READ_PHONE_STATE:
                return "获取手机状态权限";
            default:
                return "";
        }
    }

}
