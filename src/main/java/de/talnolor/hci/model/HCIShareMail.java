/*
 * Holds the Gson-mapped fields of a mail share: the recipient address, the sender's address and
 * name, and a free-text comment. Only the recipient's setter is marked non-null, and only its
 * getter lacks @Nullable; the other three fields may stay null. These annotations are compile-time
 * hints, so a null recipient passed in is still stored.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIShareMail {

    /**
     * Freitext Kommentar
     */
    @Expose
    private String comment;
    /**
     * Empfänger-Adresse der Mail
     */
    @Expose
    private String recvAddr;
    /**
     * Absender-Adresse der Mail
     */
    @Expose
    private String sendAddr;
    /**
     * Name des Absenders der Mail
     */
    @Expose
    private String sendName;

    @Nullable
    public String getComment() {
        return comment;
    }

    public String getRecvAddr() {
        return recvAddr;
    }

    @Nullable
    public String getSendAddr() {
        return sendAddr;
    }

    @Nullable
    public String getSendName() {
        return sendName;
    }

    public void setComment(String value) {
        this.comment = value;
    }

    public void setRecvAddr(@NonNull String value) {
        this.recvAddr = value;
    }

    public void setSendAddr(String value) {
        this.sendAddr = value;
    }

    public void setSendName(String value) {
        this.sendName = value;
    }

}
