package com.selravik.kompis.base.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.selravik.kompis.base.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PermissionUtil {
    /**
     * Shared request code for matching results in onRequestPermissionsResult. It must not clash
     * with other request codes the activity uses.
     */
    public static final int REQUEST_PERMISSION_CODE = 345;

    private static final String SHARED_PREF_SCAN_PERMISSION = "permission_scan";
    private static final String SHARED_PREF_LOCATION_PERMISSION = "permission_location";

    private PermissionUtil() {

    }

    public static boolean checkGrantedPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both fine and coarse must be granted, although the dialog flow requests only fine location.
     */
    public static boolean checkLocationPermission(Context context) {
        return checkGrantedPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                && checkGrantedPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Show an Ikea permission dialog to ask permission to access camera.
     *
     * @param activity    to show the popup.
     * @param requestCode to identify permission request.
     */
    public static void showIkeaScanPermissionDialog(final FragmentActivity activity, final int requestCode) {
        doShowIkeaPermissionDialog(Manifest.permission.CAMERA, activity, R.string.permission_scan_title, R.string
                        .permission_scan_body, R.string.permission_denied_scan_title,
                R.string.permission_denied_scan_body, true, requestCode);
    }

    /**
     * Show an Ikea permission dialog to ask permission to access location.
     *
     * @param activity              to show the popup.
     * @param forceRequest          show the popup even if the permission was already asked for.
     * @param permissionRequestCode to identify permission request.
     */
    public static void showIkeaLocationPermissionDialog(
            final FragmentActivity activity, final boolean forceRequest,
            final int permissionRequestCode) {
        doShowIkeaPermissionDialog(Manifest.permission.ACCESS_FINE_LOCATION, activity,
                R.string.permission_location_title, R.string.permission_location_body,
                R.string.permission_denied_location_title, R.string.permission_denied_location_body,
                forceRequest, permissionRequestCode);
    }

    /**
     * Show an Ikea pop up for permission.
     *
     * @param permission      to show pop up for.
     * @param activity        to show pop up on.
     * @param title           of the Ikea pop up.
     * @param body            of the Ikea pop up.
     * @param settingsTitle   title of the Ikea pop up leading to the settings.
     * @param settingsBody    body of the Ikea pop up leading to the settings.
     * @param forceRequest    show the pop up even if the permission was already asked for.
     * @param permissionSRC   request code of the system permission request.
     */
    private static void doShowIkeaPermissionDialog(final String permission, final FragmentActivity activity,
                                      int title, int body, int settingsTitle, int settingsBody, final boolean forceRequest,
                                      final int permissionSRC) {

        // This is false both before the first request and after the user chose not to be asked
        // again. The stored asked-flag is what tells those two cases apart.
        boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        Timber.d("Check if shouldShowRationale for %s: %b", permission, shouldShowRationale);
        boolean alreadyAskedForRequest = hasAskedPermission(activity, permission);

        //Permission was already asked for in the past and we shouldn't keep asking
        if (alreadyAskedForRequest && !forceRequest) {
            Timber.d("Permission already asked for, do not show again");
            return;
        }

        boolean settingsScreen = false;
        String btnPrimary;
        // Stays empty except in the settings variant.
        String btnSecondary = "";

        // If the permission was not asked before, or a rationale is allowed, the primary button
        // triggers the system request. If it was asked and no rationale is allowed, the system
        // will not show its own dialog again, so the user is sent to the app settings instead.
        if (!alreadyAskedForRequest || shouldShowRationale) {
            //First time the user got the ask request or permission is previously denied
            btnPrimary = activity.getString(R.string.ok);
        } else {
            // User previously selected "Don't ask me again" -> lead User to Application settings
            settingsScreen = true;
            btnPrimary = activity.getString(R.string.go_to_settings);
            btnSecondary = activity.getString(R.string.ok);
            // The settingsTitle and settingsBody arguments carry the title and body of the settings
            // variant and replace the first-ask texts.
            title = settingsTitle;
            body = settingsBody;
        }

        IkeaDialogListenerAdapter listener;

        IkeaDialogFragment ikeaDialogFragment = IkeaDialogFragment.newInstance(btnPrimary, btnSecondary, activity
                .getString(title), activity.getString(body));

        if (settingsScreen) {
            ikeaDialogFragment.setIkeaClickListener(new IkeaDialogListenerAdapter() {
                @Override
                public void onPrimaryBtnClick(Activity activity) {
                    Util.showInstalledAppDetails(activity);
                }
            });

        } else {
            //ask for permission by sending request to system
            listener = new IkeaDialogListenerAdapter() {
                @Override
                public void onPrimaryBtnClick(Activity activity) {
                    Timber.d("Request %s permission", permission);
                    PermissionUtil.requestPermissions(activity, new String[]{permission}, permissionSRC);
                    // The flag is written only on this tap, after the request is sent. apply()
                    // stores it asynchronously.
                    setHasAskedPermission(activity, permission);
                }
            };

            ikeaDialogFragment.setIkeaClickListener(listener);
        }

        // Back presses and outside taps do not dismiss the dialog. Retaining the instance keeps
        // the fragment and its listener across configuration changes.
        ikeaDialogFragment.setCancelable(false);
        ikeaDialogFragment.setRetainInstance(true);
        ikeaDialogFragment.showPopup(activity.getSupportFragmentManager(), null);
    }

    /**
     * Check if we have ever shown the request dialog for specific permission.
     *
     * @param context    to access shared preferences.
     * @param permission to check if we have asked for it before.
     * @return true if we have ever asked for this permission.
     */
    private static boolean hasAskedPermission(Context context, String permission) {
        // Only CAMERA and ACCESS_FINE_LOCATION have stored flags. Any other permission always
        // reads as never asked, so forceRequest has no effect on it.
        boolean asked = false;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        if (Manifest.permission.CAMERA.equals(permission)) {
            asked = prefs.getBoolean(SHARED_PREF_SCAN_PERMISSION , false);
        }
        else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
            asked = prefs.getBoolean(SHARED_PREF_LOCATION_PERMISSION, false);
        }

        Timber.d("Check if we have already asked for permission %s : %b", permission, asked);
        return asked;
    }

    /**
     * Set permission shown state.
     *
     * @param context    used to access shared preferences.
     * @param permission to set shown status.
     */
    private static void setHasAskedPermission(Context context, String permission) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .edit();
        // Other permissions are not recorded, and apply() then commits an empty edit.
        if (Manifest.permission.CAMERA.equals(permission)) {
            prefs.putBoolean(SHARED_PREF_SCAN_PERMISSION, true);
        }
        else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
            prefs.putBoolean(SHARED_PREF_LOCATION_PERMISSION, true);
        }

        prefs.apply();
    }

    /**
     * Request a set of permissions for a context.
     *
     * @param activity        to use as context for permission context.
     * @param permissionOrder specifies the permission request send order.
     * @param requestCode     of the call.
     */
    public static void requestPermissions(Activity activity, String[] permissionOrder, int requestCode) {

        // Already granted permissions are dropped, and the caller's order is kept.
        List<String> permissionsToRequest = new ArrayList<>();

        for (String permission : permissionOrder) {
            if (!checkGrantedPermission(activity, permission)) {
                permissionsToRequest.add(permission);
            }
        }

        // When everything is already granted no request is made, so no onRequestPermissionsResult
        // callback arrives for this request code.
        if (permissionsToRequest.size() > 0) {
            ActivityCompat.requestPermissions(activity,
                    permissionsToRequest.toArray(new String[permissionsToRequest.size()]), requestCode);
        }
    }
}
