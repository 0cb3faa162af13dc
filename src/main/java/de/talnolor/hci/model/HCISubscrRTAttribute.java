/*
 * Holds one attribute of a subscription as Gson maps it: a code, an optional name and two
 * activation flags.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCISubscrRTAttribute {

    @Expose
    private String code;
    @Expose
    private Boolean isActivated;
    @Expose
    private Boolean isDeactivated;
    @Expose
    private String name;

    public String getCode() {
        return code;
    }

    public Boolean getIsActivated() {
        return isActivated;
    }

    public Boolean getIsDeactivated() {
        return isDeactivated;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setCode(@NonNull String code) {
        this.code = code;
    }

    public void setIsActivated(@NonNull Boolean isActivated) {
        this.isActivated = isActivated;
    }

    public void setIsDeactivated(@NonNull Boolean isDeactivated) {
        this.isDeactivated = isDeactivated;
    }

    public void setName(String name) {
        this.name = name;
    }

}
