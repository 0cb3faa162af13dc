/*
 * Holds a request extending HCIServiceRequest whose Gson-exposed fields are of Boolean, String,
 * Double and Integer type, with dates and times kept as strings. Every field except input starts
 * with a value that matches its haf.DefaultValue text, so a fresh instance sends those values
 * without any setter call. Getters and setters pass values through unchanged.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

public class HCIServiceRequest_Test extends HCIServiceRequest {
    @Expose
    @DefaultValue("false")
    private Boolean inBool = false;

    @Expose
    @DefaultValue("2016-08-08")
    private String inDate = "2016-08-08";

    @Expose
    @DefaultValue("2016-08-08T17:31:41Z")
    private String inDateTime = "2016-08-08T17:31:41Z";

    /**
     * The DefaultValue text has six decimal places while the Double itself is 25.5. Both denote
     * the same number, so Gson writes 25.5.
     */
    @Expose
    @DefaultValue("25.500000")
    private Double inFloat = 25.5;

    @Expose
    @DefaultValue("20")
    private Integer inInt = 20;

    /**
     * Held as an Integer like inInt, so the 2000 default fits, and any value set later must also
     * fit the Integer range.
     */
    @Expose
    @DefaultValue("2000")
    private Integer inLong = 2000;

    @Expose
    @DefaultValue("name")
    private String inStr = "name";

    @Expose
    @DefaultValue("17:25:30")
    private String inTime = "17:25:30";

    /**
     * The only field with no default: it stays null until setInput is called, and under Gson's
     * default settings it is left out of the output.
     */
    @Expose
    private String input;

    @Expose
    @DefaultValue("false")
    private Boolean inputBool = false;

    @Expose
    @DefaultValue("0.000000")
    private Double inputFloat = 0.0;

    @Expose
    @DefaultValue("0")
    private Integer inputInt = 0;

    @Expose
    @DefaultValue("0")
    private Integer inputLong = 0;

    public Boolean getInBool() {
        return inBool;
    }

    public String getInDate() {
        return inDate;
    }

    public String getInDateTime() {
        return inDateTime;
    }

    public Double getInFloat() {
        return inFloat;
    }

    public Integer getInInt() {
        return inInt;
    }

    public Integer getInLong() {
        return inLong;
    }

    public String getInStr() {
        return inStr;
    }

    public String getInTime() {
        return inTime;
    }

    @Nullable
    public String getInput() {
        return input;
    }

    public Boolean getInputBool() {
        return inputBool;
    }

    public Double getInputFloat() {
        return inputFloat;
    }

    public Integer getInputInt() {
        return inputInt;
    }

    public Integer getInputLong() {
        return inputLong;
    }

    public void setInBool(Boolean inBool) {
        this.inBool = inBool;
    }

    public void setInDate(String inDate) {
        this.inDate = inDate;
    }

    public void setInDateTime(String inDateTime) {
        this.inDateTime = inDateTime;
    }

    public void setInFloat(Double inFloat) {
        this.inFloat = inFloat;
    }

    public void setInInt(Integer inInt) {
        this.inInt = inInt;
    }

    public void setInLong(Integer inLong) {
        this.inLong = inLong;
    }

    public void setInStr(String inStr) {
        this.inStr = inStr;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public void setInputBool(Boolean inputBool) {
        this.inputBool = inputBool;
    }

    public void setInputFloat(Double inputFloat) {
        this.inputFloat = inputFloat;
    }

    public void setInputInt(Integer inputInt) {
        this.inputInt = inputInt;
    }

    public void setInputLong(Integer inputLong) {
        this.inputLong = inputLong;
    }

}
