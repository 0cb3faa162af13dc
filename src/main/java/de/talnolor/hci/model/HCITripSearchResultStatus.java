package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

public class HCITripSearchResultStatus {

    @Element
    @DefaultValue(value = "false")
    private Boolean timeDiffCritical = false;

    public Boolean getTimeDiffCritical() {
        return timeDiffCritical;
    }

    public void setTimeDiffCritical(Boolean timeDiffCritical) {
        this.timeDiffCritical = timeDiffCritical;
    }

}
