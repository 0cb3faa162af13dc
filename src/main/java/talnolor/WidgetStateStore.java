package talnolor;

import android.content.Context;

/**
 * The stored state of the nearby departures widgets, per widget id: the chosen station, its
 * departure board request and cached board, the time of the last refresh and the product filter;
 * beside it the position the stations were searched for.
 */
public final class WidgetStateStore {

    /**
     * Where the widgets' files (stations found, cached boards) are kept.
     */
    public final Context storage;

    public final PreferenceStore2 prefs;

    /**
     * The same store as {@link #prefs}, under the name the service reads it by.
     */
    public final PreferenceStore2 dataStore;

    public WidgetStateStore(Context context) {
        Context app = context.getApplicationContext();
        storage = app != null ? app : context;
        StorageUtils.init(storage);
        prefs = StorageUtils.getPrefs("widget.nearbydepartures.datastorage");
        dataStore = prefs;
    }

    /**
     * The file the departure board of the widget's current station is cached in.
     */
    public static String stationTableCacheFilename(int appWidgetId) {
        return "widget.nearbydepartures.stationtable." + appWidgetId + ".json";
    }

    /**
     * The departure board request last loaded for the widget, or null.
     */
    public TripRequestParams getRequestParams(int appWidgetId) {
        String stored = prefs.get(WidgetKeys.withId(appWidgetId, "widget.nearbydepartures.stationtable.rp."));
        TalnolorRequestParams params = stored != null ? TalnolorRequestParams.ParamsFactory.INSTANCE.parse(stored) : null;
        return params instanceof TripRequestParams ? (TripRequestParams) params : null;
    }

    /**
     * The widget's product filter; all products while none is stored.
     */
    public ProductMask getFilter(int appWidgetId) {
        String stored = prefs.get(WidgetKeys.key(appWidgetId, "widget.nearbydepartures.filter"));
        if (stored != null) {
            try {
                return new ProductMask(Integer.parseInt(stored));
            } catch (NumberFormatException ignored) {
            }
        }
        return ProductMask.Companion.getALL();
    }

    /**
     * Drops the widgets' loaded boards (request, refresh time, cached file); unless only the board
     * is reset, also the chosen station, so the nearest one shows again. The filter stays.
     */
    public void resetWidgets(int[] appWidgetIds, boolean boardOnly) {
        if (appWidgetIds == null) {
            return;
        }
        for (int id : appWidgetIds) {
            prefs.remove(WidgetKeys.withId(id, "widget.nearbydepartures.stationtable.rp."));
            prefs.remove(WidgetKeys.withId(id, "widget.nearbydepartures.timestamp."));
            if (!boardOnly) {
                prefs.remove(WidgetKeys.withId(id, "widget.nearbydepartures.currentpos."));
            }
            storage.deleteFile(stationTableCacheFilename(id));
        }
    }
}
