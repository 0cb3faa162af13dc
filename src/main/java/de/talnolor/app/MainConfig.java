/*
 * Wraps a ConfigStore in typed readers: booleans, ints, longs, strings, arrays and enums are read
 * by key with a default, and many feature questions are a single lookup with a fixed default. The
 * constructor publishes the new instance in every static field. The static names and getInstance
 * and get therefore return the last instance built, and null before one exists. Several enums read
 * the same key (OPERATION_MODE, NAVIGATION_MODE, REALTIME_MODE, CONNECTION_GROUPS_MODE) through
 * getEnum, each matching the value against its own constants. Many methods are other names that
 * delegate to one reader.
 */
package de.talnolor.app;

import android.content.Context;
import android.text.format.DateFormat;

import talnolor.ConfigStore;
import talnolor.FeatureFlags;
import talnolor.MapConfigStore;
import talnolor.ProductFilterConfig;
import talnolor.TripRequestParams;

/**
 * The app's configuration, read from the {@link ConfigStore} that the app ships. The one instance
 * is created at the app's start (as {@link talnolor.AppSettings}) and is reachable under each of
 * the names that the code uses for it.
 */
public class MainConfig {

    /**
     * After construction each alias holds the same object. They are separate fields, though, so
     * assigning one later does not change the others.
     */
    public static MainConfig instance;
    public static MainConfig INSTANCE;
    public static MainConfig current;
    public static MainConfig me;
    public static MainConfig main;
    public static MainConfig config;
    public static MainConfig properties;
    public static MainConfig settings;
    public static MainConfig values;
    public static MainConfig preferences;
    public static MainConfig mainConfig;
    public static MainConfig set;
    public static MainConfig devMode;
    /**
     * Set only when the constructed object also implements FeatureFlags; otherwise these keep
     * whatever they held before.
     */
    public static FeatureFlags flags;
    public static FeatureFlags featureFlags;
    public static FeatureFlags features;
    /**
     * Refers to the same object as configStore of the last instance constructed.
     */
    public static ConfigStore store;

    public enum SearchTrigger { ANY_INPUT, AUTOMATIC_START, MANUAL_ONLY }

    public enum PerlMode { SINGLECOLOR, MULTICOLOR }

    public enum TariffListMode { OFF, GROUPED, UNGROUPED, EXPANDABLE, AUTO_EXPAND_FIRST }

    public enum TariffLayoutMode { STANDARD, SIMPLE }

    public enum DelayedTimeFormat { SCHEDULED_REAL, SCHEDULED_DELAY, REAL_ICON }

    /**
     * Shares its constants and the REALTIME_MODE key with DelayedTimeFormat and
     * RealtimeDisplayMode, so all three reflect one setting.
     */
    public enum RealtimeMode { SCHEDULED_REAL, SCHEDULED_DELAY, REAL_ICON }

    public enum RealtimeDisplayMode { SCHEDULED_REAL, SCHEDULED_DELAY, REAL_ICON }

    public enum OperationMode { ONLINE, OFFLINE, HYBRID }

    public enum OnlineMode { ONLINE, OFFLINE, HYBRID }

    public enum NetworkMode { ONLINE, OFFLINE, HYBRID }

    public enum ConnectionState { ONLINE, OFFLINE, HYBRID }

    public enum ConnectionMode { ONLINE, OFFLINE, HYBRID }

    /**
     * Adds SEARCH and FILL to the three modes. getRequestMode returns these for such values, while
     * the other OPERATION_MODE readers fall back to ONLINE for them.
     */
    public enum RequestMode { ONLINE, OFFLINE, HYBRID, SEARCH, FILL }

    public enum SearchMethod { RAW, TRIPSEARCH, HYBRID, OFFLINE }

    /**
     * SEARCH_KEEP_TIME is matched only by getSearchMode; every other OPERATION_MODE reader gives
     * ONLINE for it.
     */
    public enum SearchMode { ONLINE, OFFLINE, HYBRID, SEARCH_KEEP_TIME }

    public enum RequestInitCurrentPosMode { ON_DEMAND, APP_START }

    public enum NavigationServiceMode { OFF, FOREGROUND, BACKGROUND }

    public enum NavigationMode { OFF, FOREGROUND, BACKGROUND }

    public enum NavigationType { OFF, FOREGROUND, BACKGROUND }

    public enum NavigateMapMode { OFF, FOREGROUND, BACKGROUND }

    /**
     * TABBED_GROUPS exists only here. For that CONNECTION_GROUPS_MODE value, groupingMode gives
     * its default, UNGROUPED.
     */
    public enum ConnectionGroupsMode { UNGROUPED, TABBED_GROUPS }

    public enum GroupingMode { UNGROUPED, GROUPED }

    public enum Grouping { UNGROUPED, GROUPED }

    public enum SubscriptionInfoMode { POSITIVE, NEGATIVE }

    public enum TakeMeThereBarPosition { ABOVE, BELOW }

    public enum OverviewMode { ONLINE, OFFLINE, HYBRID }

    public enum InputMode { INPUT, SEARCH }

    public enum Type { DEFAULT, DB, DEMO }

    /**
     * Public, so other code can name the key that isFeedbackEnabled reads.
     */
    public static final String KEY_OPTIONS_FEEDBACK_ENABLED = "OPTIONS_FEEDBACK_ENABLED";

    protected final Context context;
    protected final ConfigStore configStore;

    /**
     * Protected, so it is built through subclasses such as AppConfig. When two instances are
     * built, every static alias ends up pointing at the later one.
     */
    protected MainConfig(Context context, ConfigStore configStore) {
        this.context = context;
        this.configStore = configStore;
        // One chained assignment stores this in all thirteen MainConfig aliases.
        instance = INSTANCE = current = me = main = config = properties = settings = values = preferences = mainConfig = set = devMode = this;
        store = configStore;
        if (this instanceof FeatureFlags) {
            flags = featureFlags = features = (FeatureFlags) this;
        }
    }

    /**
     * Null until the first instance has been constructed; get behaves the same.
     */
    public static MainConfig getInstance() {
        return instance;
    }

    public static MainConfig get() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public ConfigStore getConfigStore() {
        return configStore;
    }

    public ConfigStore getStore() {
        return configStore;
    }

    public MainConfig getConfig() {
        return this;
    }

    public MainConfig getProperties() {
        return this;
    }

    public MainConfig getSettings() {
        return this;
    }

    public MainConfig getValues() {
        return this;
    }

    public MainConfig getPrefs() {
        return this;
    }

    public MainConfig getRConfig() {
        return this;
    }

    public MainConfig getIntFlags() {
        return this;
    }

    public boolean hasKey(String key) {
        return configStore.containsKey(key);
    }

    public boolean containsKey(String key) {
        return configStore.containsKey(key);
    }

    public String getString(String key) {
        return configStore.getString(key);
    }

    public String getString(String key, String defaultValue) {
        return configStore.getString(key, defaultValue);
    }

    /**
     * Overloads of get differ by the type of the default. A null default selects this String
     * overload, since the boolean one cannot take null.
     */
    public String get(String key, String defaultValue) {
        return configStore.getString(key, defaultValue);
    }

    public String getProperty(String key) {
        return configStore.getString(key);
    }

    public String getConfigValue(String key) {
        return configStore.getString(key);
    }

    public String getUrl(String key) {
        return configStore.getString(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return configStore.getBoolean(key, defaultValue);
    }

    public boolean get(String key, boolean defaultValue) {
        return configStore.getBoolean(key, defaultValue);
    }

    public boolean getBool(String key, boolean defaultValue) {
        return configStore.getBoolean(key, defaultValue);
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        return configStore.getBoolean(key, defaultValue);
    }

    public boolean getConfig(String key, boolean defaultValue) {
        return configStore.getBoolean(key, defaultValue);
    }

    public boolean isEnabled(String key, boolean defaultValue) {
        return configStore.getBoolean(key, defaultValue);
    }

    /**
     * A key is enabled when it holds a value other than "0" or "false".
     */
    public boolean isEnabled(String key) {
        // Compared as strings, so "" is off, as are "0", "false" and "FALSE". "00", "no" and "1"
        // all count as on.
        String value = configStore.getString(key, "");
        return !value.isEmpty() && !"0".equals(value) && !"false".equalsIgnoreCase(value);
    }

    public int getInt(String key, int defaultValue) {
        return configStore.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return configStore.getLong(key, defaultValue);
    }

    public String[] getStringArray(String key, String defaultValue) {
        return configStore.getStringArray(key, defaultValue);
    }

    public String[] getStringList(String key, String defaultValue) {
        return configStore.getStringArray(key, defaultValue);
    }

    /**
     * The constant of the enum named by the key's value; the default when the value names none.
     */
    public <E extends Enum<E>> E getEnum(String key, E defaultValue) {
        // If the key gives no value, the default is returned without scanning the constants.
        String value = configStore.getString(key, null);
        if (value != null) {
            // getDeclaringClass, unlike getClass, gives the enum type even for constants with
            // bodies of their own. defaultValue must not be null, because its class picks the
            // enum.
            for (E constant : defaultValue.getDeclaringClass().getEnumConstants()) {
                // Case is ignored, so "offline" and "Offline" both give OFFLINE. A value that
                // matches no constant falls through to the default.
                if (constant.name().equalsIgnoreCase(value)) {
                    return constant;
                }
            }
        }
        return defaultValue;
    }

    /**
     * The push types that the app offers, a bit mask of PUSH_MODES (1 connection, 2 interval,
     * 4 journey, 16 region, ...).
     */
    public boolean isPushModeEnabled(int mode) {
        // Example: with PUSH_MODES 5 (1|4), mode 4 gives 5 & 4 = 4, so true, and mode 2 gives 0,
        // so false. An unset key gives 0 and turns every mode off. A mode made of several bits is
        // true when any one of them is set.
        return (getInt("PUSH_MODES", 0) & mode) != 0;
    }

    public boolean isPushEnabled(int mode) {
        return isPushModeEnabled(mode);
    }

    public boolean isPushTypeEnabled(int mode) {
        return isPushModeEnabled(mode);
    }

    public boolean isEnabled(int mode) {
        return isPushModeEnabled(mode);
    }

    public boolean isPushEnabled() {
        // Integer.MAX_VALUE has every bit set except the sign bit, so push counts as on when any
        // of the lower 31 bits of PUSH_MODES is set.
        return isPushModeEnabled(Integer.MAX_VALUE);
    }

    public boolean usesNewPushFormat() {
        return getBoolean("PUSH_NEW_FORMAT", false);
    }

    public boolean isPushRulesEnabled() {
        return getBoolean("PUSH_RULES_ENABLED", false);
    }

    public boolean hasPushStatusSource() {
        return getBoolean("PUSH_STATUS_SOURCE", false);
    }

    /**
     * Subscriptions follow the push mask; they have no key of their own.
     */
    public boolean isSubscriptionSupported() {
        return isPushEnabled();
    }

    public boolean useFilterProfiles() {
        return getBoolean("PUSHLINE_USE_FILTER", false);
    }

    public int getMaxViaCount() {
        // Defaults to 1 when REQUEST_VIA_COUNT is unset.
        return getInt("REQUEST_VIA_COUNT", 1);
    }

    public int maxViaCount() {
        return getMaxViaCount();
    }

    public int maxVias() {
        return getMaxViaCount();
    }

    public int getMaxVias() {
        return getMaxViaCount();
    }

    public int getViaCount() {
        return getMaxViaCount();
    }

    public int getMaxAntiViaCount() {
        // Defaults to 0, unlike the via count.
        return getInt("REQUEST_ANTIVIA_COUNT", 0);
    }

    public int maxAntiViaCount() {
        return getMaxAntiViaCount();
    }

    public int getMaxAntiVias() {
        return getMaxAntiViaCount();
    }

    public OperationMode getOperationMode() {
        // This and every other OPERATION_MODE reader default to ONLINE, so an unknown value is
        // treated as online.
        return getEnum("OPERATION_MODE", OperationMode.ONLINE);
    }

    public OnlineMode getOnlineMode() {
        return getEnum("OPERATION_MODE", OnlineMode.ONLINE);
    }

    public NetworkMode getNetworkMode() {
        return getEnum("OPERATION_MODE", NetworkMode.ONLINE);
    }

    public ConnectionState connectionState() {
        return getEnum("OPERATION_MODE", ConnectionState.ONLINE);
    }

    public ConnectionMode getConnectionMode() {
        return getEnum("OPERATION_MODE", ConnectionMode.ONLINE);
    }

    public RequestMode getRequestMode() {
        return getEnum("OPERATION_MODE", RequestMode.ONLINE);
    }

    public RequestMode requestMode() {
        return getRequestMode();
    }

    public SearchMode getSearchMode() {
        return getEnum("OPERATION_MODE", SearchMode.ONLINE);
    }

    public OverviewMode getOverviewMode() {
        return getEnum("OPERATION_MODE", OverviewMode.ONLINE);
    }

    /** The offline plan directories: the configured one, and its new and old copies. */
    public String[] getOfflinePaths() {
        // Always three entries, in the order configured, new, old. Each is whatever getString
        // gives for its key, including for an unset key.
        return new String[] { getString("OFFLINE_PLAN_DIR"), getString("OFFLINE_PLAN_DIR_NEW"), getString("OFFLINE_PLAN_DIR_OLD") };
    }

    public boolean isOfflineMode() {
        return getOperationMode() == OperationMode.OFFLINE;
    }

    public boolean isOfflineEnabled() {
        // HYBRID counts as offline-enabled but not as offline mode. OFFLINE makes both true.
        // HYBRID makes isOfflineMode false and this true. ONLINE makes both false and
        // isOfflineUnavailable true.
        return getOperationMode() != OperationMode.ONLINE;
    }

    public boolean isOfflineUnavailable() {
        return getOperationMode() == OperationMode.ONLINE;
    }

    public SearchMethod getSearchMethod() {
        // RAW unless SEARCH_METHOD names another constant. Only TRIPSEARCH turns
        // isTripSearchEnabled on; HYBRID and OFFLINE do not.
        return getEnum("SEARCH_METHOD", SearchMethod.RAW);
    }

    public boolean isTripSearchEnabled() {
        return getSearchMethod() == SearchMethod.TRIPSEARCH;
    }

    public Type getType() {
        return getEnum("APP_TYPE", Type.DEFAULT);
    }

    public DelayedTimeFormat getDelayedTimeFormat() {
        // Every REALTIME_MODE reader defaults to SCHEDULED_REAL.
        return getEnum("REALTIME_MODE", DelayedTimeFormat.SCHEDULED_REAL);
    }

    public RealtimeMode getRealtimeMode() {
        return getEnum("REALTIME_MODE", RealtimeMode.SCHEDULED_REAL);
    }

    public RealtimeMode realtimeMode() {
        return getRealtimeMode();
    }

    public RealtimeDisplayMode getRealtimeDisplayMode() {
        return getEnum("REALTIME_MODE", RealtimeDisplayMode.SCHEDULED_REAL);
    }

    public boolean isRealtimeEnabled() {
        // Defaults to true, so realtime stays on unless it is configured off.
        return getBoolean("REALTIME_ENABLED", true);
    }

    public TariffLayoutMode getTariffLayoutMode() {
        return getEnum("TARIFF_LAYOUT_MODE", TariffLayoutMode.STANDARD);
    }

    public boolean isTariffSwipeRefreshEnabled() {
        return getBoolean("TARIFF_SWIPE_REFRESH_ENABLED", true);
    }

    public boolean isTariffCheckedByDefault() {
        return getBoolean("TARIFF_CHECKED_BY_DEFAULT", false);
    }

    public RequestInitCurrentPosMode getRequestInitCurrentPosMode() {
        return getEnum("REQUEST_INIT_CURRENT_POS_MODE", RequestInitCurrentPosMode.ON_DEMAND);
    }

    public NavigationServiceMode navigationServiceMode() {
        // All four NAVIGATION_MODE readers default to OFF.
        return getEnum("NAVIGATION_MODE", NavigationServiceMode.OFF);
    }

    public NavigationMode getNavigationMode() {
        return getEnum("NAVIGATION_MODE", NavigationMode.OFF);
    }

    public NavigationType getNavigationType() {
        return getEnum("NAVIGATION_MODE", NavigationType.OFF);
    }

    public NavigateMapMode getNavigateMapMode() {
        return getEnum("NAVIGATION_MODE", NavigateMapMode.OFF);
    }

    public boolean isNavigationEnabled() {
        // True for FOREGROUND and BACKGROUND alike.
        return getNavigationMode() != NavigationMode.OFF;
    }

    public boolean hasNavigation() {
        return isNavigationEnabled();
    }

    public ConnectionGroupsMode getConnectionGroupsMode() {
        return getEnum("CONNECTION_GROUPS_MODE", ConnectionGroupsMode.UNGROUPED);
    }

    public GroupingMode groupingMode() {
        return getEnum("CONNECTION_GROUPS_MODE", GroupingMode.UNGROUPED);
    }

    public Grouping getGrouping() {
        // Reads SRVINFO_GROUPING, a different key from the one groupingMode reads.
        return getEnum("SRVINFO_GROUPING", Grouping.UNGROUPED);
    }

    public TakeMeThereBarPosition getTakeMeThereBarPosition() {
        return getEnum("TAKEMETHERE_BAR_POSITION", TakeMeThereBarPosition.ABOVE);
    }

    public boolean isTakeMeThereEnabled() {
        return getBoolean("TAKEMETHERE_ENABLED", false);
    }

    public boolean isTakeMeThereAllowed() {
        return isTakeMeThereEnabled();
    }

    public boolean isTakeMeThereDisabled() {
        // A plain negation, so it is true when TAKEMETHERE_ENABLED is unset.
        return !isTakeMeThereEnabled();
    }

    public boolean isTmtEnabled() {
        return isTakeMeThereEnabled();
    }

    public boolean isSwipeRefreshEnabled() {
        // Defaults to true; useSwipeRefresh and isPullToRefreshEnabled return the same value.
        return getBoolean("SWIPE_REFRESH_ENABLED", true);
    }

    public boolean useSwipeRefresh() {
        return isSwipeRefreshEnabled();
    }

    public boolean isPullToRefreshEnabled() {
        return isSwipeRefreshEnabled();
    }

    public boolean isRefreshMenuEnabled() {
        // Defaults to true; the three methods after it are other names for it.
        return getBoolean("REFRESH_MENU_ENABLED", true);
    }

    public boolean isRefreshEnabled() {
        return isRefreshMenuEnabled();
    }

    public boolean hasRefreshAction() {
        return isRefreshMenuEnabled();
    }

    public boolean allowRefresh() {
        return isRefreshMenuEnabled();
    }

    public boolean isLiveRefreshDisabled() {
        return getBoolean("LIVE_REFRESH_DISABLED", false);
    }

    public boolean isRoutingDisabled() {
        // Defaults to false. So do the getBoolean switches that follow, except
        // PRODUCTS_USE_SERVER_FILTER and HISTORY_ENABLED, which default to true.
        return getBoolean("ROUTING_DISABLED", false);
    }

    public boolean hideLocationActions() {
        return getBoolean("HIDE_LOCATION_ACTIONS", false);
    }

    public boolean useConfiguredStationTable() {
        return getBoolean("USE_CONFIGURED_STATIONTABLE", false);
    }

    public boolean isMultiDepartureMode() {
        return getBoolean("MULTI_DEPARTURE_MODE", false);
    }

    public boolean isMessageConfigEnabled() {
        return getBoolean("MESSAGE_CONFIG_ENABLED", false);
    }

    public boolean isListFlowEnabled() {
        return getBoolean("LIST_FLOW_ENABLED", false);
    }

    public boolean isLinkingDisabled() {
        return getBoolean("LINKING_DISABLED", false);
    }

    public boolean isDebugMode() {
        return getBoolean("DEBUG_MODE", false);
    }

    public boolean is24HourClock() {
        // Follows the device's 12/24-hour setting through the stored context, not the config
        // store. It is read on each call, so a change in the settings shows at the next call.
        return DateFormat.is24HourFormat(context);
    }

    public boolean is24hour() {
        return is24HourClock();
    }

    public boolean use24HourFormat() {
        return is24HourClock();
    }

    /** Whether the server's product filters are used (PRODUCTS_USE_SERVER_FILTER, on unless configured off). */
    public boolean hasServerSearchOptions() {
        return getBoolean("PRODUCTS_USE_SERVER_FILTER", true);
    }

    /** The server's product filters the app holds, as the configuration the product filter use cases are read from. */
    public ProductFilterConfig getProductFilterConfig() {
        // Builds a new ProductFilterConfig on each call from the value the flow holds at that
        // moment, so each call returns a separate object.
        return new ProductFilterConfig(context, MapConfigStore.INSTANCE.getServerProductsFlow().getValue());
    }

    public boolean useServerProducts() {
        return getBoolean("MAP_SERVER_PRODUCTS", false);
    }

    public boolean isMapServerProductsEnabled() {
        return useServerProducts();
    }

    public boolean useLocationNames() {
        return getBoolean("MAP_USE_LOCATION_NAMES", false);
    }

    public boolean shouldMapAlwaysDisplayOnlyGeoMarkedLocations() {
        return getBoolean("MAP_ONLY_GEO_MARKED_LOCATIONS", false);
    }

    public boolean hidesAppBar(String configKey) {
        // The key is built by adding a suffix: "MAP" reads "MAP_HIDE_APPBAR". String concatenation
        // turns a null configKey into "null_HIDE_APPBAR".
        return getBoolean(configKey + "_HIDE_APPBAR", false);
    }

    public boolean showFeederLabels() {
        return getBoolean("LOCATIONINFO_SHOW_FEEDER_AND_FETCHER", false);
    }

    public boolean showProductSelection() {
        return getBoolean("STATIONTABLE_PRODUCT_SELECTION", false);
    }

    /**
     * Whether the board request's option description names the chosen products even when all are
     * chosen (STATIONTABLE_OPTIONS_ALWAYS_SHOW_PRODUCTS, off unless configured).
     */
    public boolean isAlwaysShowProducts(TripRequestParams requestParams) {
        return getBoolean("STATIONTABLE_OPTIONS_ALWAYS_SHOW_PRODUCTS", false);
    }

    public boolean showNewsPager() {
        return getBoolean("NEWS_PAGER", false);
    }

    public boolean isHistoryEnabled() {
        // Defaults to true; isRequestHistoryEnabled returns the same value.
        return getBoolean("HISTORY_ENABLED", true);
    }

    public boolean isRequestHistoryEnabled() {
        return isHistoryEnabled();
    }

    public boolean isFeedbackEnabled() {
        // Reads the key through the public constant, so outside code and this reader use the same
        // name.
        return getBoolean(KEY_OPTIONS_FEEDBACK_ENABLED, false);
    }

    public boolean isKidsMode() {
        return getBoolean("KIDSAPP_MODE", false);
    }

    public boolean isTicketsEnabled() {
        return getBoolean("TICKETS_ENABLED", false);
    }

    public boolean isSharedContentEnabled() {
        return getBoolean("SHARED_CONTENT_ENABLED", false);
    }

    public boolean isMobilityProviderEnabled() {
        return getBoolean("MOBILITY_PROVIDER_ENABLED", false);
    }

    public boolean isDeviceRouteEnabled() {
        return getBoolean("DEVICE_ROUTE_ENABLED", false);
    }

    public boolean isConnectionShortcutEnabled() {
        return getBoolean("CONNECTION_SHORTCUT_ENABLED", false);
    }

    public boolean isConnectionSearchDisabled() {
        return getBoolean("CONNECTION_SEARCH_DISABLED", false);
    }

    public boolean isConnectionAlertEnabled() {
        return getBoolean("CONNECTION_ALERT_ENABLED", false);
    }

    public boolean isMyAddressesEnabled() {
        return getBoolean("MY_ADDRESSES_ENABLED", false);
    }

    public boolean isAddressManagementEnabled() {
        return isMyAddressesEnabled();
    }

    public boolean isPlanDataImportEnabled() {
        return getBoolean("PLAN_DATA_IMPORT_ENABLED", false);
    }

    public boolean isStartLocationLocked() {
        return getBoolean("START_LOCATION_LOCKED", false);
    }

    public boolean allowsStationTableForAllLocations() {
        return getBoolean("STATIONTABLE_FOR_ALL_LOCATIONS", false);
    }

    public boolean allowsNonStationLocations() {
        return allowsStationTableForAllLocations();
    }

    public boolean enableUntrustedTicketFiltering() {
        return getBoolean("UNTRUSTED_TICKET_FILTERING", false);
    }

    public boolean usesMyTariff() {
        return getBoolean("MY_TARIFF_ENABLED", false);
    }

    public boolean hideStopsWithoutTimes() {
        return getBoolean("HIDE_STOPS_WITHOUT_TIMES", false);
    }

    public boolean useInfoScreen() {
        return getBoolean("INFO_SCREEN_ENABLED", false);
    }

    public boolean isHomeAsBack() {
        return getBoolean("HOME_AS_BACK", false);
    }

    public boolean getPerlProgressConfig() {
        return getBoolean("PERL_PROGRESS_REQUIRE_DETAILS", false);
    }

    public String getQuitConfirmMode() {
        // Returns the raw string, with "" as the default.
        return getString("QUIT_CONFIRM_MODE", "");
    }

    public String getBaseUrl() {
        // Returns the raw string, with "" as the default; the web URL reader below works the same
        // way with its own key.
        return getString("TICKETING_BASE_URL", "");
    }

    public String getTicketWebURL() {
        return getString("TICKETING_WEB_URL", "");
    }

    public String getTicketWebUrl() {
        return getTicketWebURL();
    }

    /** The web shop URLs of single tariff providers, by provider, in place of the ticket web URL for their links; this app configures none. */
    public java.util.Map<String, String> getTicketWebProviderUrls() {
        // Collections.emptyMap is immutable, so putting into the returned map throws
        // UnsupportedOperationException.
        return java.util.Collections.emptyMap();
    }
}
