/*
 * Result payload that pairs a list of messages with an optional common block.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_HimSearch extends HCIServiceResult {
    @Expose
    private HCICommon common;

    @Expose
    private List<HCIHimMessage> msgL;

    /**
     * msgL starts empty, so a response that omits it yields no messages rather than null; common
     * stays null until set.
     */
    public HCIServiceResult_HimSearch() {
        msgL = new ArrayList<>();
    }

    @Nullable
    public HCICommon getCommon() {
        return common;
    }

    /**
     * Returns the stored list itself rather than a copy.
     */
    public List<HCIHimMessage> getMsgL() {
        return msgL;
    }

    public void setCommon(final HCICommon common) {
        this.common = common;
    }

    public void setMsgL(final List<HCIHimMessage> msgL) {
        this.msgL = msgL;
    }
}
