/*
 * Plain Gson pair of two strings, n and v; only n's setter is marked @NonNull, while v may be
 * null, as its getter declares.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCINamedValue {

    @Expose
    private String n;
    @Expose
    private String v;

    public String getN() {
        return n;
    }

    public void setN(@NonNull String n) {
        this.n = n;
    }

    @Nullable
    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

}
