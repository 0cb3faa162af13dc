/*
 * Maps app state to tracking names and sends subscription events through Webbug. A numeric
 * subscription status becomes the event name, and the kind of alarm sets the "type" parameter. Tab
 * tags map both to a tab type, which is compared with a feature-flag default, and to a lower-case
 * tracking value.
 */
package de.talnolor.utils;

import de.talnolor.data.ConnectionPushAbo;
import de.talnolor.data.IntervalPushAbo;
import de.talnolor.data.JourneyPushAbo;
import de.talnolor.data.PushAbo;
import de.talnolor.tracking.Webbug;
import de.talnolor.tracking.data.TrackingParam;

import talnolor.FeatureFlags;
import talnolor.ReminderConfig;

import java.util.List;

public class TrackingUtils
{
    /**
     * Only status codes 1, 2 and 4 have names. Any other code, such as 0 or 3, yields an empty
     * string, and trackNewsEvent and trackPushEvent still send that as the event name.
     */
    public static String getSubscriptionEventName(int subscriptionStatus)
    {
        switch (subscriptionStatus)
        {
            case 1:
                return "subscription-added";
            case 2:
                return "subscription-edited";
            case 4:
                return "subscription-deleted";
        }

        return "";
    }

    /**
     * Keeps the list order, so paramPairs[i] comes from trackingParams.get(i). An empty list gives
     * an empty array.
     */
    public static Webbug.ParamPair[] convertParamsToArray(List<TrackingParam> trackingParams)
    {
        Webbug.ParamPair[] paramPairs = new Webbug.ParamPair[trackingParams.size()];

        for (int i = 0; i < trackingParams.size(); i++)
        {
            TrackingParam trackingParam = trackingParams.get(i);
            paramPairs[i] = new Webbug.ParamPair(trackingParam.getName(), trackingParam.getValue());
        }

        return paramPairs;
    }

    /**
     * An unknown tag gives an empty string. A null tag throws, because switching on a null String
     * raises NullPointerException.
     */
    public static String getTabTypeForTag(String tabTag)
    {
        switch (tabTag)
        {
            case "cr":
                return "CONNECTION";
            case "cro":
                return "STORED_CONNECTION";
            case "st":
                return "STATION";
            case "nearby":
                return "NEARBY";
            case "loc":
                return "LOCATION";
            case "map":
                return "MAP";
            case "drag_and_drop":
            {
                return "DRAG_AND_DROP";
            }
        }

        return "";
    }

    /**
     * Takes the same tags as getTabTypeForTag but returns tracking values, and an unknown tag
     * gives "undefined" instead of an empty string.
     */
    public static String getTrackingParamForTab(String tabTag)
    {
        switch (tabTag)
        {
            case "cr":
                return "connection";
            case "cro":
                return "savedtrip";
            case "st":
                return "stations";
            case "nearby":
                return "nearby";
            case "loc":
                return "location";
            case "map":
                return "map";
            case "drag_and_drop":
                return "dragdrop";
            default:
                return "undefined";
        }
    }

    /**
     * Only the first element of the flag's string array is compared. For example, tag "st" counts
     * as default when that element is "STATION".
     */
    public static boolean isDefaultTab(String id, String tag)
    {
        String[] defaultTab = FeatureFlags.instance.getStringArray(id, "");
        String tabType = getTabTypeForTag(tag);
        return tabType.equals(defaultTab[0]);
    }

    public static void trackNewsEvent(int subscriptionStatus)
    {
        Webbug.trackEvent(getSubscriptionEventName(subscriptionStatus), new Webbug.ParamPair("type", "newsalarm"));
    }

    /**
     * The type comes from the runtime class of pushAbo, checked in this order. For example, a
     * ConnectionPushAbo is sent as "tripalarm".
     */
    public static void trackPushEvent(int subscriptionStatus, PushAbo pushAbo)
    {
        String subscriptionEventName = getSubscriptionEventName(subscriptionStatus);

        String typeString;
        if (pushAbo instanceof ConnectionPushAbo)
        {
            typeString = "tripalarm";
        }
        else if (pushAbo instanceof IntervalPushAbo)
        {
            typeString = "commuteralarm";
        }
        else if (pushAbo instanceof JourneyPushAbo)
        {
            typeString = "journeyalarm";
        }
        else
        {
            typeString = "";
        }

        // Any other PushAbo kind, or null, matches no branch and sends no event at all.
        if (typeString.equals(""))
        {
            return;
        }

        Webbug.trackEvent(subscriptionEventName, new Webbug.ParamPair("type", typeString));
    }

    /**
     * Only the connection-reminder alert type is tracked, as "hoponoffalarm". Every other type,
     * and null, returns without an event.
     */
    public static void trackReminderEvent(int subscriptionStatus, ReminderConfig.AlertType alarmType)
    {
        if (ReminderConfig.AlertType.CONNECTION_REMINDER != alarmType)
        {
            return;
        }

        Webbug.trackEvent(getSubscriptionEventName(subscriptionStatus), new Webbug.ParamPair("type", "hoponoffalarm"));
    }
}
