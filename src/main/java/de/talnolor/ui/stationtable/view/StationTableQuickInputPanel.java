/*
 * Builds the station board input panel's tabs and wires its product filter bar to them.
 * onFinishInflate finds the filter bar and, when the setting enables it, installs a listener that
 * passes each new product selection to the nearby view, the station and location tabs and the
 * map's quick-selection items. setup builds the tabs from the STATIONTABLE_HISTORY_TABS setting
 * and stores in fields the views the listener needs. The listener skips any of these fields that
 * is still null because its tab was not created. onTabDisplayed reports shown tabs to tracking.
 */
package de.talnolor.ui.stationtable.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import core.shared.config.AppConfig;
import core.shared.config.RequestContext;
import core.shared.input.handler.InputHandler;
import core.shared.misc.AppUtils;
import core.shared.ui.TabDefinition;
import core.shared.ui.history.content.ProductSelectionListener;
import core.shared.ui.history.content.RelationTabContent;
import core.shared.ui.history.content.StationTableTabContent;
import core.shared.ui.history.list.StationListTab;
import core.shared.ui.listener.SelectionChangedListener;
import core.shared.ui.nearby.NearbyStationView;
import core.shared.util.LayoutUtils;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.Location;
import de.talnolor.maps.pojo.QuickSelectionGroup;
import de.talnolor.maps.pojo.QuickSelectionItem;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.tracking.Webbug;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.ui.view.ProductFilterBar;
import de.talnolor.ui.view.QuickInputPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * Quick input panel for the station table screen
 */
public class StationTableQuickInputPanel extends QuickInputPanel {
    /**
     * Null when the layout has no filter bar.
     */
    public ProductFilterBar productFilterBar;
    public NearbyStationView nearbyView;
    public StationListTab stationView;
    public StationListTab relationView;
    /**
     * Assigned only in setup's MAP case; null when no map tab was created or when the map is
     * expanded.
     */
    public BasicMapScreen mapScreen;


    public StationTableQuickInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onTabDisplayed(boolean isSwipe) {
        // Every swipe is tracked; without a swipe, the event is sent only when matchesTabSetting
        // accepts the current tag with this setting.
        if (isSwipe || AppUtils.matchesTabSetting(getCurrentTabTag(), "STATIONTABLE_HISTORY_TABS")) {
            Webbug.trackEvent("stationboard-tab-displayed", new Webbug.ParamPair("type", AppUtils.getTrackingType(getCurrentTabTag())));
        }
    }

    public BasicMapScreen addMapTab(RequestContext requestContext, List<TabDefinition> tabs) {
        // Restricted layouts add no map tab and get null back.
        if (LayoutUtils.restricted) {
            return null;
        }

        BasicMapScreen mapScreen = null;

        // check whether map is expanded or not
        boolean expanded = AppConfig.settings.getBoolean("STATIONTABLE_REQUEST_EXPANDING_MAP", false);

        // With the expanding map setting on, a map tab is still added, but with a null screen, and
        // null is returned.
        if (!expanded) {
            mapScreen = new BasicMapScreen("picker", requestContext, null);
            mapScreen.mapListeners.addListener(new ResultListener());
            mapScreen.useMapFlyout = false;
            mapScreen.mapView.setInfoWindowEnabled(true);
            // The overview buttons mask comes from the main configuration and is 0 when unset.
            mapScreen.overviewButtonsMask = MainConfig.instance.settings.getInt("MAP_STATIONTABLE_OVERVIEW_BUTTONS_MASK", 0);
        }

        tabs.add(new TabDefinition("map", R.string.haf_title_stationlist_map, de.talnolor.android.R.drawable.haf_ic_map, mapScreen));

        return mapScreen;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        productFilterBar = (ProductFilterBar) findViewById(R.id.check_products_filter);
        if (productFilterBar != null) {
            // The text flag is applied even when the bar is hidden right after.
            productFilterBar.setShowText(AppConfig.settings.getBoolean("STATIONTABLE_HISTORY_PRODUCT_FILTER_WITH_TEXT", false));

            // Off by default. A hidden bar gets no listeners, so the tab contents never receive a
            // selection from it.
            if (!AppConfig.settings.getBoolean("STATIONTABLE_HISTORY_PRODUCT_FILTER_ENABLED", false)) {
                productFilterBar.setVisibility(GONE);
            } else {
                productFilterBar.setStretchItems(true);
                productFilterBar.setAvailableProducts(-1, R.array.haf_prodgroups_stationtable_request);
                productFilterBar.setSelectionChangedListener(new SelectionChangedListener() {
                    @Override
                    public void onSelectionChanged(int selectedProducts) {
                        if (nearbyView != null) {
                            // The nearby adapter is refreshed only when the selection really
                            // changed.
                            if (nearbyView.adapter.selectedProducts != selectedProducts) {
                                nearbyView.adapter.selectedProducts = selectedProducts;
                                nearbyView.adapter.refresh();
                            }

                            // only refresh if permissions are already granted
                            if (ContextCompat.checkSelfPermission(nearbyView.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                nearbyView.adapter.notifyDataSetChanged();
                            }
                        }

                        if (stationView != null) {
                            stationView.dataState.selectedProducts.setValue(selectedProducts);
                        }

                        if (mapScreen != null) {
                            // Map items are updated only when an external filter is configured and
                            // explicitly enabled; a null enabled flag counts as off.
                            if (mapScreen.productFilterConfig.getExternalFilter() != null
                                    && mapScreen.productFilterConfig.getExternalFilter().getEnabled() != null
                                    && mapScreen.productFilterConfig.getExternalFilter().getEnabled()) {
                                if (mapScreen.productFilterConfig.isValid()) {
                                    for (QuickSelectionGroup group : mapScreen.productFilterConfig.getExternalFilter().getQuickSelectionGroup()) {
                                        for (QuickSelectionItem item : group.getQuickSelectionItem()) {
                                            if (item.getLayerRef() == null || item.getLayerRef().getProductMask() == null) {
                                                continue;
                                            }

                                            // A selection of 0 enables every item. Otherwise an
                                            // item is enabled when its product mask shares a bit
                                            // with the selection: selection 0b0101 enables mask
                                            // 0b0100 (0b0101 & 0b0100 = 0b0100) and disables mask
                                            // 0b0010 (result 0). Items without a layer or mask
                                            // were skipped above.
                                            boolean enabled = selectedProducts == 0 || (item.getLayerRef().getProductMask() & selectedProducts) != 0;
                                            mapScreen.mapState.setItemEnabled(item, enabled);
                                        }
                                    }
                                } else {
                                    // Thrown inside the selection callback, so the failure
                                    // surfaces wherever the filter bar reports the change.
                                    throw new UnsupportedOperationException("no valid configuration for externalProductFilterEnabled");
                                }
                            }
                        }

                        if (relationView != null) {
                            relationView.dataState.selectedProducts.setValue(selectedProducts);
                        }
                    }
                });

                productFilterBar.setOnItemClickListener(new CustomListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(ViewGroup parent, View view, int position) {
                        // Only tracks the tap; the selection itself reaches the tabs through the
                        // listener above.
                        Webbug.trackEvent("stationboard-smartfilter-pressed");
                    }
                });
            }
        }
    }

    public void setup(RequestContext requestContext, FragmentManager fragmentManager, InputHandler inputHandler) {
        this.inputHandler = inputHandler;
        super.setup(getHistoryTabStyle(), fragmentManager);

        // add actually needed tabs
        ArrayList<TabDefinition> tabs = new ArrayList<>();
        // Names are handled in array order, and a name that matches no case adds no tab.
        String[] tabNames = AppConfig.settings.getStringArray("STATIONTABLE_HISTORY_TABS", "");
        for (String name : tabNames) {
            switch (name) {
                // non-standard tabs
                case "NEARBY":
                    Location nearbyStationsMetaLocation = new Location();
                    nearbyStationsMetaLocation.setType(98);
                    // Kept in nearbyView so the filter listener can update its adapter.
                    nearbyView = new NearbyStationView(requestContext, null, nearbyStationsMetaLocation, inputHandler);
                    tabs.add(new TabDefinition("nearby", R.string.haf_history_title_nearby, de.talnolor.android.R.drawable.haf_ic_nearby, nearbyView));
                    break;
                case "MAP":
                    mapScreen = addMapTab(requestContext, tabs);
                    if (mapScreen != null) {
                        // Starts the filter bar with the map's current product selection, using
                        // the bar found in onFinishInflate.
                        productFilterBar.setSelectedProducts(mapScreen.mapState.selectedProducts);
                    }
                    break;

                // standard tabs
                case "STATION":
                    // stationView and relationView keep their tabs so later filter changes reach
                    // each tab's data state.
                    stationView = addStationTab(requestContext, tabs, false, new ProductSelectionListener(requestContext, inputHandler));
                    break;
                case "LOCATION":
                    relationView = addLocationTab(requestContext, tabs, false, new ProductSelectionListener(requestContext, inputHandler), false, null);
                    break;
                case "STATIONTABLE":
                    addStationTableTab(requestContext, tabs, false, new StationTableTabContent(requestContext));
                    break;
                case "RELATION":
                    addOfflineStationTab(requestContext, tabs, false, -1, new RelationTabContent(requestContext));
                    break;
            }
        }

        setTabDefinitions(tabs);
    }

    /**
     * Initializes the tab widget with the station tab only.
     *
     * @param requestContext Application context
     * @param fragmentManager the parents fragment manager
     * @param inputHandler the parents inputHandler
     */
    public void setupWithCombinedConnectionDeparture(RequestContext requestContext, FragmentManager fragmentManager, InputHandler inputHandler) {
        this.inputHandler = inputHandler;
        super.setup(getHistoryTabStyle(), fragmentManager);

        // add actually needed tabs
        ArrayList<TabDefinition> tabs = new ArrayList<>();
        // Only stationView is assigned here, so of the tabs this call creates, only the station
        // tab receives filter changes.
        stationView = addStationTab(requestContext, tabs, false, new ProductSelectionListener(requestContext, inputHandler));

        setTabDefinitions(tabs);
    }

}
