/*
 * Holds a request bean that extends HCIServiceRequest, in which every field is Gson-exposed and
 * carries the same @Versions label. Only the filter list and trainPosMode start with values. The
 * input reference and both interval sizes stay null until their setters run.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import haf.DefaultValue;
import haf.Versions;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_JourneyStructGraphPos extends HCIServiceRequest {

    @Expose
    @Versions("SMARTVMS.1")
    private HCIStructGraphInputReference input;

    @Expose
    @Versions("SMARTVMS.1")
    private Integer intervalSize;

    @Expose
    @Versions("SMARTVMS.1")
    private Integer intervalStep;

    @Expose
    @Versions("SMARTVMS.1")
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<HCIJourneyFilter>();

    @Expose
    @Versions("SMARTVMS.1")
    @DefaultValue("CALC_ONLY")
    private HCIJourneyTrainPosMode trainPosMode = HCIJourneyTrainPosMode.CALC_ONLY;

    public HCIStructGraphInputReference getInput() {
        return input;
    }

    public Integer getIntervalSize() {
        return intervalSize;
    }

    public Integer getIntervalStep() {
        return intervalStep;
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public HCIJourneyTrainPosMode getTrainPosMode() {
        return trainPosMode;
    }

    public void setInput(@NonNull HCIStructGraphInputReference param) {
        this.input = param;
    }

    public void setIntervalSize(@NonNull Integer param) {
        this.intervalSize = param;
    }

    public void setIntervalStep(@NonNull Integer param) {
        this.intervalStep = param;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> param) {
        this.jnyFltrL = param;
    }

    public void setTrainPosMode(HCIJourneyTrainPosMode param) {
        this.trainPosMode = param;
    }

}
