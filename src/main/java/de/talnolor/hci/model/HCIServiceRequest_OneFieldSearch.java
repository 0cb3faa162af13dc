/*
 * Holds the parameters of a single-input search, with its @Expose fields marked for Gson
 * serialization. ignoreLang starts FALSE and maxLoc at 5, matching their @DefaultValue
 * annotations. type starts as an empty list, and input and pos start null.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_OneFieldSearch extends HCIServiceRequest {
    @DefaultValue("false") @Expose private Boolean ignoreLang = Boolean.FALSE;
    @Expose private String input;
    @DefaultValue("5") @Expose private Integer maxLoc = 5;
    @Expose private HCICoord pos;
    /**
     * type is a list, so one request can hold several HCIOneFieldSearchRequestType values; a fresh
     * instance holds none.
     */
    @Expose private List<HCIOneFieldSearchRequestType> type = new ArrayList();

    public Boolean getIgnoreLang() {
        return this.ignoreLang;
    }

    public String getInput() {
        return this.input;
    }

    public Integer getMaxLoc() {
        return this.maxLoc;
    }

    @Nullable
    public HCICoord getPos() {
        return this.pos;
    }

    public List<HCIOneFieldSearchRequestType> getType() {
        return this.type;
    }

    public void setIgnoreLang(Boolean ignoreLang) {
        this.ignoreLang = ignoreLang;
    }

    public void setInput(@NonNull String input) {
        this.input = input;
    }

    public void setMaxLoc(Integer maxLoc) {
        this.maxLoc = maxLoc;
    }

    public void setPos(HCICoord pos) {
        this.pos = pos;
    }

    public void setType(List<HCIOneFieldSearchRequestType> type) {
        this.type = type;
    }
}
