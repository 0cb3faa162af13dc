/*
 * Holds one exposed Boolean that starts false, so Gson leaves it false when the JSON omits it;
 * getter and setter pass it through.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;
import haf.DefaultValue;

public class HCITripSearchResultStatus {

    @Expose
    @DefaultValue(value = "false")
    private Boolean timeDiffCritical = false;

    public Boolean getTimeDiffCritical() {
        return timeDiffCritical;
    }

    public void setTimeDiffCritical(Boolean timeDiffCritical) {
        this.timeDiffCritical = timeDiffCritical;
    }

}
