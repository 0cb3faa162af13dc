/*
 * Asks for fine location permission when it is missing, and otherwise finishes at once, handing
 * its launch intent back as the result. When permission is missing, the request goes through
 * PermissionContract with a PermissionResultCallback for this activity, and onCreate returns
 * without finishing or setting a result. onResume applies dark mode each time the activity comes
 * to the foreground.
 */
package de.talnolor.widget.services;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import de.talnolor.ui.utils.DarkModeUtilsKt;
import de.talnolor.utils.AppUtils;

import talnolor.BaseActivity;
import talnolor.PermissionContract;
import talnolor.PermissionResultCallback;

/**
 * Helper Activity to correctly handle permissions.
 */
public final class NearbyDeparturesWidgetActivity extends BaseActivity {
    public static final int PERMISSION_FLAGS_NONE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!AppUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // registerForActivityResult must be called before the activity reaches STARTED, so it
            // is registered here in onCreate, and only on the path that needs it.
            var permissionRequestLauncher = registerForActivityResult(new PermissionContract(), new PermissionResultCallback(this));
            permissionRequestLauncher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, null);
            return;
        }

        // hand the intent back as result only if it grants no URI permissions
        Intent launchIntent = getIntent();
        int intentFlags = launchIntent.getFlags();
        // If either URI grant flag is set, no result is set, so the caller gets the default
        // RESULT_CANCELED.
        if ((intentFlags & Intent.FLAG_GRANT_READ_URI_PERMISSION) == 0 && (intentFlags & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) == 0) {
            setResult(RESULT_OK, getIntent());
        }
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        DarkModeUtilsKt.setDarkmodeIfAvailable();
    }
}
