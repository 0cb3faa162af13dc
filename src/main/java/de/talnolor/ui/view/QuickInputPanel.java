package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import lib.app.search.result.SearchResult;
import lib.app.search.listener.SearchResultListener;
import lib.app.input.query.InputHandler;
import lib.app.main.AppSettings;
import lib.app.main.PanelHost;
import lib.app.data.history.DataSources;
import lib.app.data.history.ListDataSource;
import lib.app.data.history.RelationSources;
import lib.app.data.history.StationTableFilter;
import lib.app.ui.TabDefinition;
import lib.app.ui.history.list.ProductListConfig;
import lib.app.ui.history.adapter.ProductListAdapter;
import lib.app.ui.history.handler.ConnectionSelector;
import lib.app.ui.history.handler.HistoryConnectionAdapter;
import lib.app.ui.history.handler.LocationCallback;
import lib.app.ui.history.handler.LocationListAdapter;
import lib.app.ui.history.handler.ProductListPagerAdapter;
import lib.app.ui.history.handler.SelectionHandler;
import lib.app.ui.history.handler.StationTableSelector;
import lib.app.ui.history.handler.StoredConnectionAdapter;
import lib.app.ui.history.category.CategoryListener;

import lib.app.trips.action.AddFutureTripAction;
import de.talnolor.app.MainConfig;
import de.talnolor.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Panel that offers history and favorite lists as tabs.
 */
public class QuickInputPanel extends TabHostView {
    /**
     * Adds a connection tab.
     *
     * @param panelHost      host of the panel
     * @param result         collection of result views to extend
     * @param selectable     true if the {@link ProductListAdapter} should be selectable.
     * @param showRemoveMenu whether the list offers its remove menu
     * @param selector       handles result selection
     */
    public static void addConnectionTab(PanelHost panelHost, List<TabDefinition> result, boolean selectable, boolean showRemoveMenu, ProductListConfig.Callback selector) {
        // Every history tab is built the same way: a builder over a data source, an adapter from
        // it, then the selector is set both on the adapter and on its list config when that config
        // exists.
        CategoryListener.Builder builder = new CategoryListener.Builder<>(DataSources.getConnectionHistory());
        builder.selectable = selectable;
        builder.hint = R.string.haf_history_connections_hint;
        builder.removeMenu = showRemoveMenu;
        ProductListAdapter connectionAdapter = ProductListAdapter.create(panelHost, builder.build());

        // The connection tab is the only static tab that sets its own item view provider; the
        // other tabs keep whatever the adapter creates by default.
        connectionAdapter.itemViewProvider = new HistoryConnectionAdapter(panelHost.getContext(), panelHost.getHostActivity(), panelHost, MainConfig.instance.getProfile());
        connectionAdapter.selectionHandler = selector;
        ProductListConfig listConfig = connectionAdapter.listConfig;
        // The list config can be null, so the callback is set only when it exists; the selection
        // handler on the adapter is set either way.
        if (listConfig != null) {
            listConfig.callback = selector;
        }
        // The tag "cr" is part of the key under which the last selected tab is stored, so renaming
        // it drops any saved tab choice.
        result.add(new TabDefinition(
                "cr",
                R.string.haf_history_title_connections,
                de.talnolor.android.R.drawable.haf_ic_connection,
                connectionAdapter
        ));
    }

    /**
     * Adds a StationTable tab.
     *
     * @param panelHost  host of the panel
     * @param result     collection of result views to extend
     * @param selectable true if the {@link ProductListAdapter} should be selectable.
     * @param selector   handles result selection
     */
    public static void addStationTableTab(PanelHost panelHost, List<TabDefinition> result, boolean selectable, ProductListConfig.Callback selector) {

        // The station table tab is added only when this setting is on; otherwise the list is left
        // untouched and the caller gets no tab for it.
        if (!AppSettings.instance.getBoolean("STBOARD_SHOW_STBOARD_FAVORITES", false)) {
            return;
        }

        // The station table source is created once and then kept in a shared static field, so
        // every later panel reuses the same instance.
        if (DataSources.stationTables == null) {
            DataSources.stationTables = new ListDataSource<>(DataSources.getStationTableSource(), StationTableFilter.instance);
        }

        CategoryListener.Builder builder = new CategoryListener.Builder<>(DataSources.stationTables);
        builder.selectable = selectable;
        ProductListAdapter stationTableAdapter = ProductListAdapter.create(panelHost, builder.build());

        stationTableAdapter.selectionHandler = selector;
        ProductListConfig listConfig = stationTableAdapter.listConfig;
        if (listConfig != null) {
            listConfig.callback = selector;
        }
        result.add(new TabDefinition(
                "str",
                R.string.haf_history_title_stationtables,
                de.talnolor.android.R.drawable.haf_menu_timetable_inactive,
                stationTableAdapter
        ));
    }

    /**
     * Adds an offline connection tab.
     *
     * @param panelHost     host of the panel
     * @param result        collection of result views to extend
     * @param selectable    true if the {@link ProductListAdapter} should be selectable.
     * @param labelResource resource id to use a tab label
     * @param selector      handles result selection
     */
    public void addOfflineConnectionTab(PanelHost panelHost, List<TabDefinition> result, boolean selectable, int labelResource, ProductListConfig.Callback selector) {
        CategoryListener.Builder builder = new CategoryListener.Builder<>(RelationSources.getConnectionRelations());
        builder.selectable = selectable;
        builder.hint = R.string.haf_history_relations_hint;
        ProductListAdapter connectionAdapter = ProductListAdapter.create(panelHost, builder.build());

        connectionAdapter.selectionHandler = selector;
        ProductListConfig listConfig = connectionAdapter.listConfig;
        if (listConfig != null) {
            listConfig.callback = selector;
        }
        // -1 means: use the default relations label
        if (labelResource == -1) {
            result.add(new TabDefinition(
                    "cro",
                    R.string.haf_history_title_relations,
                    de.talnolor.android.R.drawable.haf_ic_offline_conn,
                    connectionAdapter
            ));
        } else {
            // The tag depends on the translated string, so the saved tab key changes with the
            // device language.
            String tabTag = "cro" + panelHost.getContext().getResources().getString(labelResource);
            result.add(new TabDefinition(
                    tabTag,
                    labelResource,
                    de.talnolor.android.R.drawable.haf_ic_offline_conn,
                    connectionAdapter
            ));
        }
    }

    /**
     * Adds a StoredConnections tab.
     *
     * @param panelHost host of the panel
     * @param result    collection of result views to extend
     */
    public void addStoredConnectionsTab(PanelHost panelHost, List<TabDefinition> result) {
        // Stored connections are shown only when this setting is on; otherwise nothing is added.
        if (!AppSettings.instance.getBoolean("ENABLE_STORED_CONNECTIONS", false)) {
            return;
        }

        CategoryListener.Builder builder = new CategoryListener.Builder<>(DataSources.getStoredConnections());
        builder.hint = R.string.haf_no_saved_trips;
        ProductListAdapter connectionAdapter = ProductListAdapter.create(panelHost, builder.build());

        StoredConnectionAdapter storedConnectionHandler = new StoredConnectionAdapter(panelHost);
        connectionAdapter.selectionHandler = storedConnectionHandler;
        ProductListConfig listConfig = connectionAdapter.listConfig;
        if (listConfig != null) {
            listConfig.callback = storedConnectionHandler;
        }
        result.add(new TabDefinition(
                "st",
                R.string.haf_history_title_conndetails,
                de.talnolor.android.R.drawable.haf_ic_journey,
                connectionAdapter
        ));
    }

    /**
     * Adds a location tab.
     *
     * @param panelHost        host of the panel
     * @param result           collection of result views to extend
     * @param selectable       true if the {@link ProductListAdapter} should be selectable.
     * @param selectionHandler handles result selection
     * @param showRemoveMenu   whether the list offers its remove menu
     * @param locationCallback provides the view used for each item
     * @return adapter for this tab
     */

    public ProductListAdapter addLocationTab(PanelHost panelHost, List<TabDefinition> result, boolean selectable, SelectionHandler selectionHandler, boolean showRemoveMenu, LocationCallback locationCallback) {
        CategoryListener.Builder builder = new CategoryListener.Builder<>(DataSources.getLocationHistory());
        builder.selectable = selectable;
        builder.hint = R.string.haf_history_locations_hint;
        builder.removeMenu = showRemoveMenu;
        ProductListAdapter stationAdapter = ProductListAdapter.create(panelHost, builder.build());

        // The location callback may be null; the standalone view passes null here.
        stationAdapter.itemViewProvider = locationCallback;
        stationAdapter.selectionHandler = selectionHandler;
        ProductListConfig listConfig = stationAdapter.listConfig;
        if (listConfig != null) {
            listConfig.callback = selectionHandler;
        }
        result.add(new TabDefinition(
                "loc",
                R.string.haf_history_title_locations,
                de.talnolor.android.R.drawable.haf_ic_spot,
                stationAdapter
        ));
        return stationAdapter;
    }

    /**
     * Adds a history stations tab.
     *
     * @param panelHost        host of the panel
     * @param result           collection of result views to extend
     * @param selectable       true if the {@link ProductListAdapter} should be selectable.
     * @param selectionHandler handles result selection
     * @return adapter for this tab
     */
    public ProductListAdapter addStationTab(PanelHost panelHost, List<TabDefinition> result, boolean selectable, SelectionHandler selectionHandler) {
        CategoryListener.Builder builder = new CategoryListener.Builder<>(DataSources.getStationHistory());
        builder.selectable = selectable;
        builder.hint = R.string.haf_history_stations_hint;
        ProductListAdapter stationAdapter = ProductListAdapter.create(panelHost, builder.build());

        stationAdapter.selectionHandler = selectionHandler;
        ProductListConfig listConfig = stationAdapter.listConfig;
        if (listConfig != null) {
            listConfig.callback = selectionHandler;
        }
        // This tag "st" is the same as the stored connections tab tag, so both tabs should not be
        // added to one list.
        result.add(new TabDefinition(
                "st",
                R.string.haf_history_title_stations,
                de.talnolor.android.R.drawable.haf_ic_spot,
                stationAdapter
        ));
        return stationAdapter;
    }

    /**
     * Adds an offline station tab.
     *
     * @param panelHost     host of the panel
     * @param result        collection of result views to extend
     * @param selectable    true if the {@link ProductListAdapter} should be selectable.
     * @param labelResource resource id to use a tab label
     * @param selector      handles result selection
     */
    public void addOfflineStationTab(PanelHost panelHost, List<TabDefinition> result, boolean selectable, int labelResource, ProductListConfig.Callback selector) {
        CategoryListener.Builder builder = new CategoryListener.Builder<>(RelationSources.getStationRelations());
        builder.selectable = selectable;
        builder.hint = R.string.haf_history_relations_hint;
        ProductListAdapter offlineStationAdapter = ProductListAdapter.create(panelHost, builder.build());

        offlineStationAdapter.selectionHandler = selector;
        ProductListConfig listConfig = offlineStationAdapter.listConfig;
        if (listConfig != null) {
            listConfig.callback = selector;
        }

        // -1 means: use the default relations label
        if (labelResource == -1) {
            result.add(new TabDefinition(
                    "cro",
                    R.string.haf_history_title_relations,
                    de.talnolor.android.R.drawable.haf_ic_offline_station,
                    offlineStationAdapter
            ));
        } else {
            String tabTag = "cro" + panelHost.getContext().getResources().getString(labelResource);
            result.add(new TabDefinition(
                    tabTag,
                    labelResource,
                    de.talnolor.android.R.drawable.haf_ic_offline_station,
                    offlineStationAdapter
            ));
        }
    }

    public InputHandler inputHandler;

    /**
     * Turning off focus in touch mode keeps the tab host from taking focus when the user touches
     * it.
     */
    public QuickInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusableInTouchMode(false);
    }

    /**
     * Any value other than "ICON" or "CUSTOM", including a missing setting, falls back to the text
     * style. HOME_MODULE can never be chosen from here.
     */
    public IndicatorStyle getHistoryTabStyle() {
        String styleName = AppSettings.instance.properties.getString("HISTORY_TAB_STYLE", "TEXT");

        switch (styleName) {
            case "ICON":
                return IndicatorStyle.ICON;
            case "CUSTOM":
                return IndicatorStyle.CUSTOM;
            default:
                return IndicatorStyle.TEXT;
        }
    }

    /**
     * Method to show stored connections.
     *
     * @param panelHost host of the panel
     */
    public void setupForSavedTrips(PanelHost panelHost, FragmentManager fragmentManager) {
        // The setup call must come before any tab is built, because it creates the tab adapter
        // that setTabDefinitions fills.
        super.setup(getHistoryTabStyle(), fragmentManager);
        ArrayList<TabDefinition> tabs = new ArrayList<>();
        if (AppSettings.instance.getBoolean("ENABLE_STORED_CONNECTIONS", false)) {
            // The future and past trip lists are shared static sources over the same stored
            // connections and are created only the first time they are needed.
            if (DataSources.futureTrips == null) {
                DataSources.futureTrips = new ListDataSource<>(DataSources.getStoredConnections(), DataSources::fetchFutureTrips, null);
            }
            CategoryListener.Builder builder = new CategoryListener.Builder<>(
                    DataSources.futureTrips
            );
            builder.hint = R.string.haf_no_future_trips;
            builder.addButton = R.string.haf_add_future_trips;
            ProductListAdapter connectionAdapter = ProductListAdapter.create(panelHost, builder.build());

            StoredConnectionAdapter storedConnectionHandler = new StoredConnectionAdapter(panelHost);
            connectionAdapter.selectionHandler = storedConnectionHandler;
            ProductListConfig listConfig = connectionAdapter.listConfig;
            if (listConfig != null) {
                listConfig.callback = storedConnectionHandler;
            }

            // The add button of the empty future-trips list starts the action for adding a trip
            // from the host activity.
            View.OnClickListener addTripListener = v ->
                    new AddFutureTripAction(panelHost).start(panelHost.getHostActivity());
            connectionAdapter.clickListener = addTripListener;
            ProductListConfig clickConfig = connectionAdapter.listConfig;
            if (clickConfig != null) {
                clickConfig.clickListener = addTripListener;
            }
            tabs.add(new TabDefinition(
                    "FUTURE_STORED_CONNECTION",
                    R.string.haf_history_title_future_trips,
                    de.talnolor.android.R.drawable.haf_ic_journey,
                    connectionAdapter
            ));
        }
        // This checks the same setting as the future trips block, so both tabs appear together or
        // neither does.
        if (AppSettings.instance.getBoolean("ENABLE_STORED_CONNECTIONS", false)) {
            if (DataSources.pastTrips == null) {
                DataSources.pastTrips = new ListDataSource<>(
                        DataSources.getStoredConnections(), DataSources::fetchPastTrips, null
                );
            }
            CategoryListener.Builder builder = new CategoryListener.Builder<>(
                    DataSources.pastTrips
            );
            builder.hint = R.string.haf_no_past_trips;
            ProductListAdapter connectionAdapter = ProductListAdapter.create(panelHost, builder.build());

            StoredConnectionAdapter storedConnectionHandler = new StoredConnectionAdapter(panelHost);
            connectionAdapter.selectionHandler = storedConnectionHandler;
            ProductListConfig listConfig = connectionAdapter.listConfig;
            if (listConfig != null) {
                listConfig.callback = storedConnectionHandler;
            }
            tabs.add(new TabDefinition(
                    "PAST_STORED_CONNECTION",
                    R.string.haf_history_title_past_trips,
                    de.talnolor.android.R.drawable.haf_ic_journey,
                    connectionAdapter
            ));
        }

        // If the setting is off, the list is empty and no tabs are shown.
        setTabDefinitions(tabs);
    }

    /**
     * Shows the tabs named in the given list.
     *
     * @param panelHost      host of the panel
     * @param tabTagList     list of tags to show as tabs
     * @param singlePurchase passed to the connection tab as its remove menu flag
     */
    public void setupForStandaloneView(PanelHost panelHost, FragmentManager fragmentManager, @NonNull String[] tabTagList, boolean singlePurchase) {
        super.setup(getHistoryTabStyle(), fragmentManager);
        ArrayList<TabDefinition> tabs = new ArrayList<>();
        // Tags are handled in the order given, and that order is the order of the tabs. Unknown
        // tags are skipped without notice.
        for (String tabTag : tabTagList) {
            switch (tabTag) {
                case "LOCATION":
                    // When the location menu setting is on, the list gets a location menu adapter;
                    // otherwise a pager adapter handles selection.
                    addLocationTab(panelHost, tabs, false, AppSettings.instance.getBoolean("HISTORY_SHOW_LOCATION_MENU", false) ? new LocationListAdapter(panelHost) : new ProductListPagerAdapter(panelHost), false, null);
                    break;
                case "CONNECTION":
                    addConnectionTab(panelHost, tabs, false, singlePurchase, new ConnectionSelector(panelHost.getHostActivity(), panelHost));
                    break;
                case "STATIONTABLE":
                    addStationTableTab(panelHost, tabs, false, new StationTableSelector(panelHost));
                    break;
                case "STORED_CONNECTION":
                    addStoredConnectionsTab(panelHost, tabs);
                    break;
            }
        }
        setTabDefinitions(tabs);
    }

    public void setupForWidgetCreation(PanelHost panelHost, FragmentManager fragmentManager, SelectionHandler selector, String[] tabTags) {
        super.setup(getHistoryTabStyle(), fragmentManager);
        // The initial capacity of 1 is only a starting size; more than one tab can still be added.
        ArrayList<TabDefinition> tabs = new ArrayList<>(1);
        // Online tabs come from the history sources, offline tabs from the relation sources with
        // fixed planner and timetable labels.
        if (AppSettings.instance.isFeatureEnabled()) {
            for (String tabTag : tabTags) {
                switch (tabTag) {
                    case "CONNECTION":
                        addConnectionTab(panelHost, tabs, false, false, selector);
                        break;
                    case "STATIONTABLE":
                        // This checks the same setting that addStationTableTab checks itself; when
                        // it is off, the station history tab is used instead, so some tab is
                        // always added for this tag.
                        if (AppSettings.instance.getBoolean("STBOARD_SHOW_STBOARD_FAVORITES", false)) {
                            addStationTableTab(panelHost, tabs, false, selector);
                        } else {
                            addStationTab(panelHost, tabs, false, selector);
                        }
                        break;
                }
            }
        } else {
            for (String tabTag : tabTags) {
                switch (tabTag) {
                    case "CONNECTION":
                        addOfflineConnectionTab(panelHost, tabs, false, R.string.haf_nav_title_planner, selector);
                        break;
                    case "STATIONTABLE":
                        addOfflineStationTab(panelHost, tabs, false, R.string.haf_nav_title_timetable, selector);
                        break;
                }
            }
        }

        setTabDefinitions(tabs);
    }

    /**
     * Starts a query for each search result.
     */
    public class ResultListener extends SearchResultListener {
        @Override
        public void onResult(@NonNull SearchResult result) {
            // Each result starts a query at once; 10000 is passed on as given. The input handler
            // must be set before any result arrives.
            inputHandler.startQuery(result.query, 10000);
        }
    }
}
