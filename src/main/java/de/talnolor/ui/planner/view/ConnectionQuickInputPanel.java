/*
 * Builds the tabs of the connection request input panel. setupWithStoredTabs either reuses a ready
 * list of tab definitions or builds one from the CONN_REQUEST_HISTORY_TABS setting, turning each
 * configured name into a map, ticket, drag-and-drop or history tab in the configured order; setup
 * is the variant without stored tabs. The input handler is stored on the panel before the base
 * setup runs. The helper methods append to a list that is finally passed to setTabDefinitions, and
 * onTabDisplayed reports shown tabs to tracking.
 */
package de.talnolor.ui.planner.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import core.shared.config.AppConfig;
import core.shared.config.RequestContext;
import core.shared.input.handler.InputHandler;
import core.shared.misc.AppUtils;
import core.shared.misc.TicketTab;
import core.shared.ui.TabDefinition;
import core.shared.ui.dragdrop.tab.ProductListAdapter;
import core.shared.ui.dragdrop.tab.ProductListPagerAdapter;
import core.shared.ui.dragdrop.view.ProductListView;
import core.shared.ui.history.content.ConnectionTabContent;
import core.shared.ui.history.content.LocationTabContent;
import core.shared.ui.history.content.ProductSelectionListener;
import core.shared.ui.history.content.RelationTabContent;
import core.shared.util.LayoutUtils;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.tracking.Webbug;
import de.talnolor.ui.view.QuickInputPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * Panel with quick input for connection requests (e.g. start and destination).
 */
public class ConnectionQuickInputPanel extends QuickInputPanel {

    public ConnectionQuickInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onTabDisplayed(boolean isSwipe) {
        // Every swipe is tracked; without a swipe, the event is sent only when matchesTabSetting
        // accepts the current tab tag for this setting.
        if (isSwipe || AppUtils.matchesTabSetting("CONN_REQUEST_HISTORY_TABS", getCurrentTabTag())) {
            Webbug.trackEvent("tripplanner-tab-displayed", new Webbug.ParamPair("type", AppUtils.getTrackingType(getCurrentTabTag())));
        }
    }

    public final void addTicketTab(RequestContext rc, List<TabDefinition> tabs, boolean isTopSeller) {
        // Restricted layouts get no ticket tab at all, and the list is left untouched.
        if (LayoutUtils.restricted) {
            return;
        }

        // The second TicketTab argument is 0 for top sellers and 1 for favorites; the tag and the
        // title follow the same flag.
        TicketTab ticketTab = new TicketTab(rc, isTopSeller ? 0 : 1);
        if (isTopSeller) {
            tabs.add(new TabDefinition("htd_topseller", R.string.haf_ticket_topseller, de.talnolor.android.R.drawable.haf_ic_ticket, ticketTab));
        } else {
            tabs.add(new TabDefinition("htd_favorites", R.string.haf_ticket_favorites, de.talnolor.android.R.drawable.haf_ic_ticket, ticketTab));
        }
    }

    public final void addDragAndDropTab(List<TabDefinition> tabs, InputHandler inputHandler) {
        ProductListView productListView = new ProductListView(getContext());
        ProductListAdapter productListAdapter = new ProductListAdapter();
        // The adapter holds both the list view and a pager adapter built on the input handler, and
        // it serves as the tab's content.
        productListAdapter.productListView = productListView;
        productListAdapter.pagerAdapter = new ProductListPagerAdapter(inputHandler);

        tabs.add(new TabDefinition("drag_and_drop", R.string.haf_history_title_drag_and_drop, de.talnolor.android.R.drawable.haf_ic_empty, productListAdapter));
    }

    public void setup(RequestContext requestContext, FragmentManager fragmentManager, InputHandler inputHandler) {
        // Passing null stored tabs makes the tabs come from configuration.
        setupWithStoredTabs(requestContext, fragmentManager, inputHandler, null);
    }

    public void setupWithStoredTabs(RequestContext requestContext, FragmentManager fragmentManager, InputHandler inputHandler,
                                    @Nullable List<TabDefinition> storedTabs) {
        // Assigned first, so the handler is in place before the base setup and before the tab
        // contents below are created.
        this.inputHandler = inputHandler;
        super.setup(getHistoryTabStyle(), fragmentManager);

        // A stored list is applied as is, and the configuration is not read.
        if (storedTabs != null) {
            setTabDefinitions(storedTabs);
            return;
        }

        // add actually needed tabs
        ArrayList<TabDefinition> tabs = new ArrayList<>();
        String tabNames[] = AppConfig.settings.getStringArray("CONN_REQUEST_HISTORY_TABS", "");
        // Names are handled in array order, so tabs appear in the configured order, and a name
        // that matches no case adds no tab. For example, LOCATION, MAP, CONNECTION yields a
        // location tab, a map tab and a connection tab, in that order.
        for (String name : tabNames) {
            switch (name) {
                // non-standard tabs
                case "MAP":
                    // Restricted layouts skip the map tab entirely, while a hidden map still adds
                    // the tab, with a null map screen as its content.
                    if (LayoutUtils.restricted) {
                        break;
                    }
                    BasicMapScreen mapScreen = null;
                    if (!AppConfig.settings.isMapHidden()) {
                        mapScreen = new BasicMapScreen("picker", requestContext, null);
                        // The map gets a ResultListener and uses info windows instead of its
                        // flyout. It takes its overview buttons mask from the main configuration,
                        // which is 0 when unset.
                        mapScreen.mapListeners.addListener(new ResultListener());
                        mapScreen.useMapFlyout = false;
                        mapScreen.mapView.setInfoWindowEnabled(true);
                        mapScreen.overviewButtonsMask = MainConfig.instance.settings.getInt("MAP_INPUT_OVERVIEW_BUTTONS_MASK", 0);
                        mapScreen.setFlyoutPosition(inputHandler, 100, 200);
                    }
                    tabs.add(new TabDefinition("map", R.string.haf_title_stationlist_map, de.talnolor.android.R.drawable.haf_ic_map, mapScreen));
                    break;

                case "TICKET_TOPSELLER":
                    addTicketTab(requestContext, tabs, true);
                    break;

                case "TICKET_FAVORITES":
                    addTicketTab(requestContext, tabs, false);
                    break;

                case "DRAG_AND_DROP":
                    addDragAndDropTab(tabs, inputHandler);
                    break;

                // standard tabs
                case "LOCATION":
                    // The location tab's product selection listener and its tab content are both
                    // built on the same input handler.
                    addLocationTab(requestContext, tabs, false, new ProductSelectionListener(requestContext, inputHandler), true, new LocationTabContent(inputHandler));
                    break;

                case "STORED_CONNECTION":
                    addStoredConnectionsTab(requestContext, tabs);
                    break;
                case "CONNECTION":
                    // The connection tab content is built from the request context's profile and
                    // the context itself.
                    addConnectionTab(requestContext, tabs, false, true, new ConnectionTabContent(requestContext.getProfile(), requestContext));
                    break;
                case "RELATION":
                    addOfflineConnectionTab(requestContext, tabs, false, -1, new RelationTabContent(requestContext));
                    break;
            }
        }

        setTabDefinitions(tabs);
    }

    /**
     * Initializes the tab widget with the connection tab only.
     * @param requestContext App context
     * @param fragmentManager the parents fragment manager
     * @param inputHandler the parents inputHandler
     */
    public void setupWithCombinedConnectionDeparture(RequestContext requestContext, FragmentManager fragmentManager, InputHandler inputHandler) {
        this.inputHandler = inputHandler;
        // Unlike setupWithStoredTabs, this does not read the CONN_REQUEST_HISTORY_TABS setting.
        super.setup(getHistoryTabStyle(), fragmentManager);

        // add actually needed tabs
        ArrayList<TabDefinition> tabs = new ArrayList<>();

        // standard tab
        addConnectionTab(requestContext, tabs, false, true, new ConnectionTabContent(requestContext.getProfile(), requestContext));

        setTabDefinitions(tabs);
    }
}
