/*
 * Holds the result fields of a test service call as a Gson data object; each exposed field is read
 * and written through a plain getter and setter with no checks. The Boolean, Double and Integer
 * fields start at false or zero, while the String fields start null.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

public class HCIServiceResult_Test extends HCIServiceResult {

    
    @Expose
    @DefaultValue("false")
    private Boolean outBool = false;
    
    public Boolean getOutBool() {
        return outBool;
    }

    
    @Expose
    private String outDate;
    
    @Nullable
    public String getOutDate() {
        return outDate;
    }

    
    @Expose
    private String outDateTime;
    
    @Nullable
    public String getOutDateTime() {
        return outDateTime;
    }

    
    /**
     * The annotation text 0.000000 and the initializer 0.0 name the same number; change both
     * together so they keep agreeing.
     */
    @Expose
    @DefaultValue("0.000000")
    private Double outFloat = 0.0;
    
    public Double getOutFloat() {
        return outFloat;
    }

    
    @Expose
    @DefaultValue("0")
    private Integer outInt = 0;
    
    public Integer getOutInt() {
        return outInt;
    }

    
    @Expose
    @DefaultValue("0")
    private Integer outLong = 0;
    
    public Integer getOutLong() {
        return outLong;
    }

    
    @Expose
    private String outStr;
    
    @Nullable
    public String getOutStr() {
        return outStr;
    }

    
    @Expose
    private String outTime;
    
    @Nullable
    public String getOutTime() {
        return outTime;
    }

    
    /**
     * Unlike the outputBool, outputFloat, outputInt and outputLong fields that follow, output has
     * no default and starts null.
     */
    @Expose
    private String output;
    
    @Nullable
    public String getOutput() {
        return output;
    }

    
    @Expose
    @DefaultValue("false")
    private Boolean outputBool = false;
    
    public Boolean getOutputBool() {
        return outputBool;
    }

    
    /**
     * Follows the same pattern as outFloat: both the annotation and the initializer give zero.
     */
    @Expose
    @DefaultValue("0.000000")
    private Double outputFloat = 0.0;
    
    public Double getOutputFloat() {
        return outputFloat;
    }

    
    @Expose
    @DefaultValue("0")
    private Integer outputInt = 0;
    
    public Integer getOutputInt() {
        return outputInt;
    }

    
    @Expose
    @DefaultValue("0")
    private Integer outputLong = 0;
    
    public Integer getOutputLong() {
        return outputLong;
    }

    
    /**
     * Setters store the argument as given, with no null check, so passing null replaces the
     * default value.
     */
    public void setOutBool(Boolean outBool) {
        this.outBool = outBool;
    }

    
    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }

    
    public void setOutDateTime(String outDateTime) {
        this.outDateTime = outDateTime;
    }

    
    public void setOutFloat(Double outFloat) {
        this.outFloat = outFloat;
    }

    
    public void setOutInt(Integer outInt) {
        this.outInt = outInt;
    }

    
    public void setOutLong(Integer outLong) {
        this.outLong = outLong;
    }

    
    public void setOutStr(String outStr) {
        this.outStr = outStr;
    }

    
    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    
    public void setOutput(String output) {
        this.output = output;
    }

    
    public void setOutputBool(Boolean outputBool) {
        this.outputBool = outputBool;
    }

    
    public void setOutputFloat(Double outputFloat) {
        this.outputFloat = outputFloat;
    }

    
    public void setOutputInt(Integer outputInt) {
        this.outputInt = outputInt;
    }

    
    public void setOutputLong(Integer outputLong) {
        this.outputLong = outputLong;
    }

}
