/*
 * Observable data-binding model for one permission row, holding its name, icon, description,
 * switch state, switch color and a last-entry flag. Only setOnOff and setOnOffColor notify bound
 * views, through their property ids; the other setters just store values.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

import de.talnolor.android.rejseplanen.R;

public class ShowPermissionButtonModel extends BaseObservable {

    private String permissionName;
    private Drawable permissionIcon;
    private String permissionDescription;
    /**
     * Switch state, false until setOnOff is called.
     */
    private boolean onOff;
    /**
     * Not set by the constructor, so null until setSystemPermissionName is called.
     */
    private String systemPermissionName;
    private int onOffColorRes;
    private boolean lastEntry;


    /**
     * The context is used only to resolve the initial color and is not kept.
     */
    public ShowPermissionButtonModel(String permissionName, Drawable permissionIcon, String permissionDescription, Context context) {
        this.permissionName = permissionName;
        this.permissionIcon = permissionIcon;
        this.permissionDescription = permissionDescription;
        // Starts with the resolved "on" color, as setOnOffColor stores resolved colors.
        onOffColorRes = ContextCompat.getColor(context, R.color.haf_permission_on);
    }

    public String getPermissionName() {
        return permissionName;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public Drawable getPermissionIcon() {
        return permissionIcon;
    }

    public void setPermissionIcon(Drawable permissionIcon) {
        this.permissionIcon = permissionIcon;
    }

    public String getPermissionDescription() {
        return permissionDescription;
    }

    public void setPermissionDescription(String permissionDescription) {
        this.permissionDescription = permissionDescription;
    }

    @Bindable
    public boolean getOnOff() {
        return onOff;
    }

    /**
     * Notifies after storing, so listeners that call getOnOff see the new value.
     */
    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
        // generated data binding id of the onOff property
        notifyPropertyChanged(44);
    }

    @Bindable
    public int getOnOffColor() {
        return onOffColorRes;
    }

    /**
     * colorRes must be a color resource id. It is resolved with the given context at call time, so
     * the stored int does not follow later theme or configuration changes.
     */
    public void setOnOffColor(int colorRes, Context context) {
        onOffColorRes = ContextCompat.getColor(context, colorRes);
        // generated data binding id of the onOffColor property
        notifyPropertyChanged(41);
    }

    public String getSystemPermissionName() {
        return systemPermissionName;
    }

    public void setSystemPermissionName(String systemPermissionName) {
        this.systemPermissionName = systemPermissionName;
    }

    @Bindable
    public boolean getLastEntry() {
        return lastEntry;
    }

    public void setLastEntry(boolean lastEntry) {
        this.lastEntry = lastEntry;
    }
}
