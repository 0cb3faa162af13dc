/*
 * Result payload that carries a list of connections and an optional common block, with the same
 * shape as the trip search result.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_GisRoute extends HCIServiceResult {
    @Expose
    private HCICommon common;

    @Expose
    private List<HCIConnection> conL;

    /**
     * The connection list starts empty, so callers can iterate it without a null check unless
     * setConL(null) was called.
     */
    public HCIServiceResult_GisRoute() {
        conL = new ArrayList<>();
    }

    @Nullable
    public HCICommon getCommon() {
        return common;
    }

    public List<HCIConnection> getConL() {
        return conL;
    }

    public void setCommon(final HCICommon common) {
        this.common = common;
    }

    public void setConL(final List<HCIConnection> conL) {
        this.conL = conL;
    }
}
