/*
 * Holds an SMS share: a recipient number, whose setter is marked non-null, and an optional
 * free-text message. Both are plain Gson-mapped strings, and nothing checks them beyond the
 * annotation hints.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIShareSMS {

    /**
     * Freitext
     */
    @Expose
    private String msg;
    /**
     * Empfänger-Handynummer
     */
    @Expose
    private String recvNum;

    @Nullable
    public String getMsg() {
        return msg;
    }

    public String getRecvNum() {
        return recvNum;
    }

    public void setMsg(String value) {
        this.msg = value;
    }

    public void setRecvNum(@NonNull String value) {
        this.recvNum = value;
    }

}
