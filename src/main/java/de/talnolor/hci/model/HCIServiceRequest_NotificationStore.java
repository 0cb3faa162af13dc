/*
 * Wraps a single HCINotification for a store request, marked @Expose for Gson. The field stays
 * null until setNotification is called.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

public class HCIServiceRequest_NotificationStore extends HCIServiceRequest {
    @Expose private HCINotification notification;

    public HCINotification getNotification() {
        return this.notification;
    }

    public void setNotification(@NonNull HCINotification notification) {
        this.notification = notification;
    }
}
