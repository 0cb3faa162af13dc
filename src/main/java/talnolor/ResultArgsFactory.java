/*
 * Builds ResultFragment instances whose argument Bundle describes a station board or
 * location-details request. The create and createScreen entry points both funnel into createArgs,
 * which picks the tabs from the start location type and configuration and then writes the screen
 * type, tabs, request string and optional offline flag. It also has two small Bundle helpers: a
 * typed read with a default, and a write under the key "value".
 */
package talnolor;

import android.os.Bundle;

import de.talnolor.app.MainConfig;
import de.talnolor.utils.DateTimeUtils;

import kotlinx.datetime.LocalDateTime;

public final class ResultArgsFactory {

    public static ResultFragment createLocationArgs(StationTabSelection tabSelection,
                                                    Location location, LocalDateTime dateTime) {
        // A null time is replaced by the current system time only when REQUEST_NOW_SETS_NOW_MODE
        // is false. When that setting is true, the time stays null.
        if (dateTime == null && !AppSettings.current.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) {
            dateTime = DateTimeUtils.nowAsSystemDateTime();
        }

        // Location requests always go out with isLocation true and no offline flag.
        return createArgs(tabSelection, new TripRequestParams(location, dateTime, true), true, null);
    }

    public static ResultFragment createArgs(StationTabSelection tabSelection,
                                            TripRequestParams requestParams,
                                            boolean isLocation,
                                            Boolean offlineOnly) {
        ResultFragment fragment = new ResultFragment();

        LocationType locationType = requestParams.getStartLocation().getType();
        // Stations and DUMMY locations qualify, and so does any location when the config allows
        // station tables for all of them.
        boolean isStationLocation =
                locationType == LocationType.STATION ||
                        locationType == LocationType.DUMMY ||
                        MainConfig.instance.allowsStationTableForAllLocations();

        // This check overrides any passed tab selection. When either condition holds, only the
        // INFO tab is offered and selected.
        if (!isStationLocation || MainConfig.instance.getBoolean("PREVENT_STATIONTABLE_CALL", false)) {
            tabSelection = new StationTabSelection(new StationTableTab[]{StationTableTab.INFO}, StationTableTab.INFO);
        }
        // With no selection given, the tab list is null and the selected tab follows getBdepart:
        // DEPARTURE when it is true, ARRIVAL otherwise.
        if (tabSelection == null) {
            tabSelection = new StationTabSelection(null, requestParams.getBdepart() ? StationTableTab.DEPARTURE : StationTableTab.ARRIVAL);
        }
        Bundle args = new Bundle();
        args.putString("ARGS_TRM_NAME", (isLocation ? ResultScreenType.LOCATION_DETAILS : ResultScreenType.DEPARTURE_RESULTS).name());
        args.putParcelable("ARG_TABS", tabSelection);
        args.putString("ARG_REQUEST_PARAMS", requestParams.toRequestString(0));
        // A null offlineOnly leaves the key absent, which readers can tell apart from an explicit
        // false.
        if (offlineOnly != null) {
            args.putBoolean("ARG_OFFLINE_ONLY_REQUEST", offlineOnly);
        }
        fragment.setArguments(args);

        return fragment;
    }

    /** The board of a search, under the names the request screens call it by. */
    public static ResultFragment create(StationTabSelection tabSelection, TripRequestParams requestParams,
                                        boolean isLocation, Boolean offlineOnly) {
        // Plain delegate to createArgs with the same arguments.
        return createArgs(tabSelection, requestParams, isLocation, offlineOnly);
    }

    public static ResultFragment createScreen(StationTabSelection tabSelection, TripRequestParams requestParams,
                                              boolean isLocation, Boolean offlineOnly) {
        // Same delegation as create, kept as a separate entry point.
        return createArgs(tabSelection, requestParams, isLocation, offlineOnly);
    }

    public static Object getTypedBundleValue(Bundle bundle, String param, Class expectedType, Object defaultVal) {
        // A missing key and a stored null both yield defaultVal.
        Object value = bundle.get(param);
        if (value == null) {
            return defaultVal;
        }

        // isAssignableFrom accepts subclasses. For example, an Integer passes when Number is
        // expected, while a String in place of a Long throws IllegalStateException.
        if (!expectedType.isAssignableFrom(value.getClass())) {
            throw new IllegalStateException("Invalid conditional user property" +
                    " field type. " + '\'' + param + "' expected [" +
                    expectedType.getCanonicalName() + "] but was [" +
                    value.getClass().getCanonicalName() + "]");
        }

        return value;
    }

    public static void putValueInBundle(Bundle bundle, Object value) {
        // A Double or a Long is stored with its own type under "value". Anything else, such as an
        // Integer 5, is stored as the string "5", and a null value makes toString throw
        // NullPointerException.
        if (value instanceof Double) {
            bundle.putDouble("value", (Double) value);
        } else if (value instanceof Long) {
            bundle.putLong("value", (Long) value);
        } else {
            bundle.putString("value", value.toString());
        }
    }

}
