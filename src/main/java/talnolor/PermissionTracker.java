/*
 * Background task that reports to Webbug whether the app holds the contacts, camera and
 * fine-location permissions, but only when tracking is enabled in AppPreferences. It reads the
 * permissions the package requests, then sends one event per recognised permission with a state
 * parameter of on or off. A permission the package does not request is never reported. If the
 * package lookup fails, the task stops without error, and its result is Unit in every case.
 */
package talnolor;

import android.content.Context;
import android.content.pm.PackageManager;

import de.talnolor.app.AppPreferences;
import de.talnolor.tracking.Webbug;
import de.talnolor.utils.AppUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PermissionTracker extends ContextTask {
    @Override
    public final Object run(Continuation<? super Unit> continuation) {
        List<String> permissions;
        // With tracking disabled, no lookup is done and no event is sent.
        if (AppPreferences.getInstance().isTrackingEnabled()) {
            Context context = this.context;
            try {
                // 4096: include the requested permissions in the package info
                String[] requestedPermissions = context.getPackageManager().getPackageInfo(context.getPackageName(), 4096).requestedPermissions;
                // The package info holds null when no permissions are requested; it becomes an
                // empty list so the loop simply does not run.
                if (requestedPermissions != null) {
                    permissions = Arrays.asList(requestedPermissions);
                } else {
                    permissions = null;
                }
                if (permissions == null) {
                    permissions = Collections.emptyList();
                }
                // the location state is reported only once
                boolean locationTracked = false;
                for (String permission : permissions) {
                    // Each branch first matches a precomputed hash and then confirms the exact
                    // permission string, so another string with the same hash is not reported.
                    int hashCode = permission.hashCode();
                    if (hashCode != -1888586689) {
                        if (hashCode != 463403621) {
                            if (hashCode == 1977429404 && permission.equals("android.permission.READ_CONTACTS")) {
                                Webbug.ParamPair[] contactsParams = new Webbug.ParamPair[1];
                                String contactsState = "off";
                                // The state comes from a current grant check. For example, a
                                // granted camera permission sends "permission-camera" with
                                // state=on, and a denied one sends state=off.
                                if (AppUtils.hasPermission(context, permission)) {
                                    contactsState = "on";
                                }
                                contactsParams[0] = new Webbug.ParamPair("state", contactsState);
                                Webbug.trackEvent("permission-contacts", contactsParams);
                            }
                        } else if (permission.equals("android.permission.CAMERA")) {
                            Webbug.ParamPair[] cameraParams = new Webbug.ParamPair[1];
                            String cameraState = "off";
                            if (AppUtils.hasPermission(context, permission)) {
                                cameraState = "on";
                            }
                            cameraParams[0] = new Webbug.ParamPair("state", cameraState);
                            Webbug.trackEvent("permission-camera", cameraParams);
                        }
                    } else if (permission.equals("android.permission.ACCESS_FINE_LOCATION") && !locationTracked) {
                        Webbug.ParamPair[] locationParams = new Webbug.ParamPair[1];
                        String locationState = "off";
                        if (AppUtils.hasPermission(context, permission)) {
                            locationState = "on";
                        }
                        locationParams[0] = new Webbug.ParamPair("state", locationState);
                        Webbug.trackEvent("permission-location", locationParams);
                        locationTracked = true;
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The activity goes to ContextTask, which supplies the context used for the package lookup and
     * the permission checks.
     */
    public PermissionTracker(BaseActivity baseActivity) {
        super(baseActivity);
    }
}
