/*
 * Gson-mapped pool entry with begin and end date strings, an index, a uic number, a location
 * subtype and a time stamp.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

public class HCIPoolInfo {

    @Expose
    private String beginDate;

    @Expose
    private String endDate;

    @Expose
    private Integer index;

    @Expose
    @DefaultValue("U")
    private HCILocationType subType = HCILocationType.U;

    @Expose
    @DefaultValue("-1")
    private Integer timeStamp = -1;

    @Expose
    private Integer uic;

    @Nullable
    public String getBeginDate() {
        return beginDate;
    }

    @Nullable
    public String getEndDate() {
        return endDate;
    }

    public Integer getIndex() {
        return index;
    }

    public HCILocationType getSubType() {
        return subType;
    }

    public Integer getTimeStamp() {
        return timeStamp;
    }

    public Integer getUic() {
        return uic;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIndex(@NonNull Integer index) {
        this.index = index;
    }

    public void setSubType(HCILocationType subType) {
        this.subType = subType;
    }

    public void setTimeStamp(Integer timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUic(@NonNull Integer uic) {
        this.uic = uic;
    }
}
