/*
 * Request body holding one HCIChatMessage; msg stays null until setMsg is called, despite its
 * @NonNull parameter.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

public class HCIServiceRequest_ChatMessageStore extends HCIServiceRequest {

    @Expose
    private HCIChatMessage msg;

    public HCIChatMessage getMsg() {
        return msg;
    }

    public void setMsg(@NonNull HCIChatMessage msg) {
        this.msg = msg;
    }

}
