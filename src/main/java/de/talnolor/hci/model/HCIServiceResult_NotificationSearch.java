/*
 * Holds two lists, HCINotification entries and HCIUser entries, exposed to Gson with a getter and
 * setter each. It declares no HCICommon field of its own. Both lists start empty, so neither
 * getter returns null unless a setter stored null.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_NotificationSearch extends HCIServiceResult
{
    /**
     * Both lists get empty defaults so callers can loop over notifications and users without null
     * checks.
     */
    public HCIServiceResult_NotificationSearch()
    {
        notificationL = new ArrayList<>();
        userL = new ArrayList<>();
    }

    /*********************************************************************************
     * Methods to access data
     *********************************************************************************/

    public List<HCINotification> getNotificationL()
    {
        return notificationL;
    }

    /**
     * Like getNotificationL, this returns the live list rather than a copy.
     */
    public List<HCIUser> getUserL()
    {
        return userL;
    }

    /*********************************************************************************
     * Fields
     *********************************************************************************/

    @Expose private List<HCINotification> notificationL;
    @Expose private List<HCIUser> userL;

    /*********************************************************************************
     * Setters
     *********************************************************************************/

    public void setNotificationL(List<HCINotification> notificationL)
    {
        this.notificationL = notificationL;
    }

    /**
     * Stores the reference as given; nothing copies it or rejects null.
     */
    public void setUserL(List<HCIUser> userL)
    {
        this.userL = userL;
    }
}
