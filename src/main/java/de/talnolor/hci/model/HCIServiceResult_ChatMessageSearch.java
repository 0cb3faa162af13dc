/*
 * Result payload that pairs a list of chat messages with a list of users. Both lists are exposed
 * to Gson and replaced wholesale by their setters.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_ChatMessageSearch extends HCIServiceResult {
    @Expose
    private List<HCIChatMessage> msgL;

    @Expose
    private List<HCIUser> userL;

    /**
     * The constructor fills both lists with empty ones, so a response that omits a key yields an
     * empty list rather than null.
     */
    public HCIServiceResult_ChatMessageSearch() {
        msgL = new ArrayList<>();
        userL = new ArrayList<>();
    }

    /**
     * Returns the stored list itself, so a caller's additions change this object.
     */
    public List<HCIChatMessage> getMsgL() {
        return msgL;
    }

    public List<HCIUser> getUserL() {
        return userL;
    }

    public void setMsgL(final List<HCIChatMessage> msgL) {
        this.msgL = msgL;
    }

    public void setUserL(final List<HCIUser> userL) {
        this.userL = userL;
    }
}
