/*
 * Holds the result of a subscription search: one result status, a user id and six separate lists,
 * one for each kind of subscription result. Gson fills the exposed fields, and callers read each
 * list through its own getter; the setters replace a whole list at once and keep the caller's list
 * instead of copying it.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_SubscrSearch extends HCIServiceResult
{
    public List<HCISubscrResultCon> getConSubscrL() {
        return conSubscrL;
    }

    public List<HCISubscrResultId> getIdSubscrL() {
        return idSubscrL;
    }

    public List<HCISubscrResultIntvl> getIntvlSubscrL() {
        return intvlSubscrL;
    }

    public List<HCISubscrResultJourney> getJnySubscrL() {
        return jnySubscrL;
    }

    public HCISubscrResultStatus getResult() {
        return result;
    }

    public List<HCISubscrResultRSS> getRssSubscrL() {
        return rssSubscrL;
    }

    public List<HCISubscrResultStatistics> getStatSubscrL() {
        return statSubscrL;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The list setters take no NonNull mark, so a null list can be stored and would then come back
     * from the matching getter.
     */
    public void setConSubscrL(List<HCISubscrResultCon> conSubscrL) {
        this.conSubscrL = conSubscrL;
    }

    public void setIdSubscrL(List<HCISubscrResultId> idSubscrL) {
        this.idSubscrL = idSubscrL;
    }

    public void setIntvlSubscrL(List<HCISubscrResultIntvl> intvlSubscrL) {
        this.intvlSubscrL = intvlSubscrL;
    }

    public void setJnySubscrL(List<HCISubscrResultJourney> jnySubscrL) {
        this.jnySubscrL = jnySubscrL;
    }

    public void setResult(@NonNull HCISubscrResultStatus result) {
        this.result = result;
    }

    public void setRssSubscrL(List<HCISubscrResultRSS> rssSubscrL) {
        this.rssSubscrL = rssSubscrL;
    }

    public void setStatSubscrL(List<HCISubscrResultStatistics> statSubscrL) {
        this.statSubscrL = statSubscrL;
    }

    /**
     * Only the status and user id setters carry the NonNull contract, and neither checks its
     * argument at run time.
     */
    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    /**
     * Each of the six list fields starts as an empty ArrayList, so a search reply that leaves out
     * a category still gives an empty list from its getter rather than null.
     */
    @Expose
    private List<HCISubscrResultCon> conSubscrL = new ArrayList<>();

    @Expose
    private List<HCISubscrResultId> idSubscrL = new ArrayList<>();

    @Expose
    private List<HCISubscrResultIntvl> intvlSubscrL = new ArrayList<>();

    @Expose
    private List<HCISubscrResultJourney> jnySubscrL = new ArrayList<>();

    /**
     * The status and the user id have no initializer, so they read as null until a setter or
     * deserialization fills them.
     */
    @Expose
    private HCISubscrResultStatus result;

    @Expose
    private List<HCISubscrResultRSS> rssSubscrL = new ArrayList<>();

    @Expose
    private List<HCISubscrResultStatistics> statSubscrL = new ArrayList<>();

    @Expose
    private String userId;
}
