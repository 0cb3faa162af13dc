/*
 * Bundles the title, icon, description, key and LiveData grant state of one permission row. There
 * are two ways to build one: a keyed row that uses the shared on and off strings, or a location
 * row with string resources chosen by the caller.
 */
package talnolor;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.MutableLiveData;

import de.talnolor.android.R;
import de.talnolor.utils.PermissionUtils;

/**
 * One permission row for the settings screen; state starts as DENIED until it is updated.
 */
public final class PermissionItem {
    public final Drawable icon;
    /**
     * Neither constructor sets this, so it stays null until assigned.
     */
    public String[] permissions;
    public final String title;
    public final String description;
    public final String key;
    public final MutableLiveData<PermissionUtils.PermissionGroupState> state;
    /**
     * Defaults to false; neither constructor sets it.
     */
    public boolean granted;
    public final int onTextRes;
    public final int onStatusRes;
    public final int offTextRes;

    public PermissionItem(String title, Drawable icon, String description, String key) {
        this.state = new MutableLiveData<>(PermissionUtils.PermissionGroupState.DENIED);
        // Both on texts use the same resource here; only the second constructor lets them differ.
        this.onTextRes = R.string.haf_settings_permissions_on;
        this.onStatusRes = R.string.haf_settings_permissions_on;
        this.offTextRes = R.string.haf_settings_permissions_off;
        this.title = title;
        this.icon = icon;
        this.description = description;
        this.key = key;
    }

    public PermissionItem(String title, Drawable icon, String description, int onTextRes, int onStatusRes, int offTextRes) {
        this.state = new MutableLiveData<>(PermissionUtils.PermissionGroupState.DENIED);
        this.title = title;
        this.icon = icon;
        this.description = description;
        // This constructor always yields the location key, whatever its arguments.
        this.key = "permission-location";
        this.onTextRes = onTextRes;
        this.onStatusRes = onStatusRes;
        this.offTextRes = offTextRes;
    }
}
