/*
 * Holds a line-match request: an input string, null until setInput is called, and a journey filter
 * list that starts empty and can be filled through the live list getJnyFltrL returns.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_LineMatch extends HCIServiceRequest {

    @Expose
    private String input;

    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

    @Nullable
    public String getInput() {
        return input;
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

}
