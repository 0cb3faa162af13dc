/*
 * Runs a runtime-permission request for one permission at a time. checkPermission either tells the
 * delegate at once that the permission is held or asks the system. onRequestPermissionsResult then
 * handles the user's answer. When a denial comes with no rationale to show, a dialog sends the
 * user to this app's details settings screen, and the return from there re-runs the check through
 * onActivityResult. The host activity must forward both result callbacks to this object.
 */
package com.siemens.sdk.flow.trm.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import talnolor.ContextCompatHelper;
import androidx.core.app.ActivityCompat;

public class PermissionController {

    /**
     * These request codes let the two forwarded callbacks pick out this controller's results from
     * others the activity receives, so they must not clash with codes the activity uses elsewhere.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x30;
    private static final int SETTINGS_REQUEST_CODE = 0xC;

    private Activity activity;
    private Delegate delegate;
    /**
     * Holds the permission from the latest checkPermission call, so the return from settings knows
     * which permission to check again.
     */
    private String permission;

    public PermissionController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Stores the permission before anything else, because a later return from settings re-checks
     * this field. If the permission is already granted, the delegate hears about it at once;
     * otherwise the answer arrives later in onRequestPermissionsResult. The delegate must be set
     * first, or the granted path throws NullPointerException.
     */
    public void checkPermission(String permission) {
        this.permission = permission;
        if (ContextCompatHelper.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[] { permission }, PERMISSION_REQUEST_CODE);
        } else {
            delegate.onPermissionGranted();
        }
    }

    /**
     * Only the settings request code triggers work here. resultCode and data are ignored, and the
     * permission state is queried afresh instead.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (SETTINGS_REQUEST_CODE == requestCode) {
            checkPermission(permission);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        Log.i("test", "onRequestPermissionsResult " + requestCode);

        if (PERMISSION_REQUEST_CODE == requestCode) {

            // Empty arrays mean the request produced no answer, for example when it was
            // interrupted, so nothing is reported. Only index 0 is read because checkPermission
            // always asks for exactly one permission.
            if (grantResults.length <= 0 || permissions.length <= 0)
                return;

            int result = grantResults[0];
            Log.i("test", "result " + result);
            String permission = permissions[0];

            if (result == PackageManager.PERMISSION_GRANTED) {
                delegate.onPermissionGranted();
                Log.i("test", "onPermissionGranted ");
            } else if (result == PackageManager.PERMISSION_DENIED) {

                // Permanently denied: send the user to the app settings screen
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    // The dialog cannot be dismissed without a choice. "Ok" opens settings, and
                    // "No" reports onRequestPermissionDialogCanceled.
                    new AlertDialog.Builder(activity).setTitle("Notice").setMessage("Please enable the location permission in settings.").setCancelable(false)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // A "package" URI with this app's package name selects this
                                    // app's own details page.
                                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                    // Starting it for a result with SETTINGS_REQUEST_CODE is what
                                    // makes onActivityResult re-run the check when the user comes
                                    // back.
                                    activity.startActivityForResult(intent, SETTINGS_REQUEST_CODE);
                                }
                            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            delegate.onRequestPermissionDialogCanceled();
                        }
                    }).show();
                } else {
                    // When a rationale could be shown, no rationale UI appears; the system prompt
                    // is simply requested again.
                    checkPermission(permission);
                }
            }
        }

    }

    /**
     * onPermissionGranted is sent both for an existing grant and for a grant given at the prompt.
     * onRequestPermissionDialogCanceled is sent when the user picks "No" in the settings dialog.
     */
    public interface Delegate {
        void onPermissionGranted();
        void onRequestPermissionGranted();
        void onRequestPermissionDialogCanceled();

    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }
}
