/*
 * Pairs one HCIJourney with a match time span given as begin and end strings and an onlyGuessed
 * flag, all exposed to Gson and reached through plain getters and setters.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIJourneyTrackMatchJourney {

    @Expose
    private HCIJourney jny;
    @Expose
    private String matchTimeSpanBegin;
    @Expose
    private String matchTimeSpanEnd;
    @Expose
    private Boolean onlyGuessed;

    /**
     * Not marked Nullable, yet jny starts null and stays so until setJny runs or Gson fills it;
     * the NonNull mark on setJny is only a hint and does not reject null at run time.
     */
    public HCIJourney getJny() {
        return jny;
    }

    public void setJny(@NonNull HCIJourney jny) {
        this.jny = jny;
    }

    @Nullable
    public String getMatchTimeSpanBegin() {
        return matchTimeSpanBegin;
    }

    public void setMatchTimeSpanBegin(String matchTimeSpanBegin) {
        this.matchTimeSpanBegin = matchTimeSpanBegin;
    }

    @Nullable
    public String getMatchTimeSpanEnd() {
        return matchTimeSpanEnd;
    }

    public void setMatchTimeSpanEnd(String matchTimeSpanEnd) {
        this.matchTimeSpanEnd = matchTimeSpanEnd;
    }

    @Nullable
    public Boolean getOnlyGuessed() {
        return onlyGuessed;
    }

    public void setOnlyGuessed(Boolean onlyGuessed) {
        this.onlyGuessed = onlyGuessed;
    }
}
