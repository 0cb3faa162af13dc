/*
 * Holds a stop's match result for Gson: a guessedStop flag plus arrival and departure times, each
 * given as min, match and max strings. Every field starts null and each getter returns it
 * unchanged, so null means the value was neither set nor sent.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIJourneyStopMatchData {

    /**
     * Boxed, so it has three states; unboxing a null from getGuessedStop throws
     * NullPointerException.
     */
    @Expose
    private Boolean guessedStop;
    /**
     * Kept as raw strings: nothing here parses them or checks that min, match and max come in
     * order.
     */
    @Expose
    private String minArrTime;
    @Expose
    private String matchArrTime;
    @Expose
    private String maxArrTime;
    @Expose
    private String minDepTime;
    @Expose
    private String matchDepTime;
    @Expose
    private String maxDepTime;

    @Nullable
    public Boolean getGuessedStop() {
        return guessedStop;
    }

    public void setGuessedStop(Boolean guessedStop) {
        this.guessedStop = guessedStop;
    }

    @Nullable
    public String getMinArrTime() {
        return minArrTime;
    }

    public void setMinArrTime(String minArrTime) {
        this.minArrTime = minArrTime;
    }

    @Nullable
    public String getMatchArrTime() {
        return matchArrTime;
    }

    public void setMatchArrTime(String matchArrTime) {
        this.matchArrTime = matchArrTime;
    }

    @Nullable
    public String getMaxArrTime() {
        return maxArrTime;
    }

    public void setMaxArrTime(String maxArrTime) {
        this.maxArrTime = maxArrTime;
    }

    @Nullable
    public String getMinDepTime() {
        return minDepTime;
    }

    public void setMinDepTime(String minDepTime) {
        this.minDepTime = minDepTime;
    }

    @Nullable
    public String getMatchDepTime() {
        return matchDepTime;
    }

    public void setMatchDepTime(String matchDepTime) {
        this.matchDepTime = matchDepTime;
    }

    @Nullable
    public String getMaxDepTime() {
        return maxDepTime;
    }

    public void setMaxDepTime(String maxDepTime) {
        this.maxDepTime = maxDepTime;
    }
}
