/*
 * Carries four nullable fields mapped by Gson: a date, a matchTimeSpanBegin and a
 * matchTimeSpanEnd, and a nested HCIReconstructionSectionData. All three strings are kept exactly
 * as received; nothing here parses or compares them.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

/**
 * No constructor is declared, so each field is null until JSON or a setter fills it, and every
 * getter may return null.
 */
public class HCIJourneyTrackSectionData {

    @Expose
    private String date;
    @Expose
    private String matchTimeSpanBegin;
    @Expose
    private String matchTimeSpanEnd;
    @Expose
    private HCIReconstructionSectionData secData;

    @Nullable
    public String getDate() {
        return date;
    }

    @Nullable
    public String getMatchTimeSpanBegin() {
        return matchTimeSpanBegin;
    }

    @Nullable
    public String getMatchTimeSpanEnd() {
        return matchTimeSpanEnd;
    }

    @Nullable
    public HCIReconstructionSectionData getSecData() {
        return secData;
    }

    public void setDate(String pDate) {
        date = pDate;
    }

    public void setMatchTimeSpanBegin(String pMatchTimeSpanBegin) {
        matchTimeSpanBegin = pMatchTimeSpanBegin;
    }

    public void setMatchTimeSpanEnd(String pMatchTimeSpanEnd) {
        matchTimeSpanEnd = pMatchTimeSpanEnd;
    }

    public void setSecData(HCIReconstructionSectionData pSecData) {
        secData = pSecData;
    }

}
