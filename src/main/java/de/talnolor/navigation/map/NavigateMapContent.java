/*
 * Shows the map for a connection being navigated, together with a swipeable card pager and a
 * start/stop/resume button. Construction inflates the layout and swaps a stub for the default map
 * content, which receives the screen attachment and hosts the map. attachToScreen has to come
 * before bindNavigation, because the pager and camera code dereference the stored screen.
 * bindNavigation wires the navigation manager once, draws the connection overlay, builds the pager
 * and points the camera at the current section. Syncing the pager to the manager's current section
 * and showing the button apply only in background mode, which setConnection switches off.
 */
package de.talnolor.navigation.map;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.RelativeLayout;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.app.AppConfig;
import de.talnolor.app.AppMode;
import de.talnolor.app.NetworkHandler;
import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionSection;
import talnolor.GeoPoint;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.maps.builder.MapOverlayBuilder;
import de.talnolor.maps.overlay.MapOverlay;
import de.talnolor.maps.overlay.MapViewState;
import de.talnolor.maps.holder.MapModeHolder;
import de.talnolor.navigation.manager.NavigationDataManager;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.view.BasicMapContent;
import de.talnolor.ui.view.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The map content used in the {@link de.talnolor.data.Connection} navigation.
 */
class NavigateMapContent extends BasicMapContent {

    /**
     * Created in setupPager and used to turn a section index into a pager position; updateMapRoute
     * treats position 0 as the departure view and any position p as section p-1.
     */
    ConnectionPagerAdapter pagerAdapter;
    ViewPager pager;
    /**
     * True only when the app runs in background mode; setConnection clears it, after which the
     * resume button and pager syncing are both skipped.
     */
    boolean backgroundMode;
    NetworkHandler navigationState;
    @Nullable
    NavigationDataManager navigationManager;
    /**
     * Set by attachToScreen; setupPager and updateMapRoute use it without a null check, so it must
     * be set before bindNavigation runs.
     */
    BasicMapScreen screen;
    @Nullable
    private NavigationListener navigationListener;
    ConnectionRequest request;
    Connection connection;
    private BasicMapContent defaultMapContent;
    private Button resumeButton;
    private MapOverlay mapOverlay;
    private PageChangeListener pageChangeListener;

    public NavigateMapContent(Context context) {
        super(context);
        initViews();
    }

    public NavigateMapContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NavigateMapContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Shared by all three constructors. The app mode is read first, and the button and pager are
     * looked up only after inflation, since findViewById searches the inflated children.
     */
    private void initViews() {
        readBackgroundMode();
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_navigate_map_content, this, true);
        replaceStubWithMapContent();
        resumeButton = (Button) findViewById(R.id.button_nav_resume);
        pager = (ViewPager) findViewById(R.id.navigation_swipe);
    }

    private void readBackgroundMode() {
        AppConfig defaultConfig = AppConfig.getInstance();
        backgroundMode = defaultConfig.getAppMode() == AppMode.BACKGROUND;
    }

    private void replaceStubWithMapContent() {
        //inflate default map content
        ViewStub stub = (ViewStub) findViewById(R.id.stub_navigation_default_content);
        // If the stub is absent or the factory returns null, defaultMapContent stays null, so
        // getMapContentLayout returns null and attachToScreen forwards nothing.
        if (stub != null) {
            defaultMapContent = BasicMapScreen.createDefaultMapContent(getContext());
            if (defaultMapContent != null) {
                Resources res = getContext().getResources();
                int paddingLeft =
                        res.getDimensionPixelSize(R.dimen.haf_navigate_default_map_content_padding_left_additional);
                int paddingTop =
                        res.getDimensionPixelSize(R.dimen.haf_navigate_default_map_content_padding_top_additional);
                int paddingRight =
                        res.getDimensionPixelSize(R.dimen.haf_navigate_default_map_content_padding_right_additional);
                // The bottom padding is the collapsed card height plus the indicator height plus
                // an extra margin, e.g. 120 + 8 + 16 px gives 144 px; each value is added to the
                // view's existing padding rather than replacing it.
                int paddingBottom =
                        res.getDimensionPixelSize(R.dimen.haf_navigate_card_collapsed_height_default) + res.getDimensionPixelSize(
                                R.dimen.haf_navigate_card_indicator_height) + res.getDimensionPixelSize(
                                R.dimen.haf_navigate_default_map_content_padding_bottom_additional);
                defaultMapContent.setPadding(defaultMapContent.getPaddingLeft() + paddingLeft,
                        defaultMapContent.getPaddingTop() + paddingTop,
                        defaultMapContent.getPaddingRight() + paddingRight,
                        defaultMapContent.getPaddingBottom() + paddingBottom);
                // Inserting at the stub's former index keeps the replacement at the same position
                // in the parent's child order.
                ViewGroup parent = (ViewGroup) stub.getParent();
                int indexOfStub = parent.indexOfChild(stub);
                parent.removeView(stub);
                parent.addView(defaultMapContent, indexOfStub);
            }
        }
    }

    /**
     * Forwards the attachment to the inner map content and keeps the screen for pager creation,
     * overlays and camera moves.
     */
    @Override
    public void attachToScreen(BasicMapScreen screen, MapModeHolder mHolder,
            MapViewState mapViewState) {
        if (defaultMapContent != null) {
            defaultMapContent.attachToScreen(screen, mHolder, mapViewState);
        }
        this.screen = screen;
    }

    @Override
    public RelativeLayout getMapContentLayout() {
        return defaultMapContent;
    }

    /**
     * The bottom room is given instead as extra bottom padding on the inner map content.
     */
    @Override
    public int getBottomInset() {
        return 0;
    }

    /**
     * The non-null manager check makes this run once; later calls are ignored. navigationManager
     * must not be null, since it is dereferenced further down. In background mode the connection
     * and request are pulled from the manager before the overlay and pager are built from them,
     * and updateMapRoute reads connection, so one must be present by then.
     */
    public void bindNavigation(NetworkHandler navigationState, NavigationDataManager navigationManager) {
        if (this.navigationManager != null) {
            //already initialized
            return;
        }

        this.navigationManager = navigationManager;
        this.navigationState = navigationState;

        resumeButton.setOnClickListener(new ResumeClickListener(this, navigationManager));

        navigationListener = new NavigationListener(this, navigationManager);
        navigationListener.register();
        updateResumeButton();
        if (backgroundMode) {
            navigationManager.addListener(navigationListener);
            connection = navigationManager.getConnection();
            request = navigationManager.getRequest();
        }
        updateMapOverlay();
        if (screen != null && mapOverlay != null) {
            screen.zoomToOverlay(mapOverlay);
        }
        setupPager();
        updatePagerSelection();
        updateMapRoute(navigationManager.hasCurrentSection()
                ? pagerAdapter.getPositionForSection(navigationManager.getCurrentSectionIndex()) : 0);
    }

    public void setConnection(@NonNull Connection connection) {

        // Compared with equals, so an equal refreshed connection keeps the current page, while a
        // different one sends the pager back to page 0 with animation.
        boolean firstConnection = !connection.equals(this.connection);

        //noinspection ConstantConditions
        this.connection = connection;
        request = null;
        // Leaving background mode hides the resume button on its next update and makes
        // updatePagerSelection return early from now on.
        backgroundMode = false;

        // Before setupPager runs there is no adapter; setupPager hands over the stored connection
        // itself later.
        if (pagerAdapter != null) {
            pagerAdapter.setConnection(connection);
            if (firstConnection && pagerAdapter.getCount() > 0) {
                pager.setCurrentItem(0, true);
            }
        }
    }

    public Connection getConnection() {
        return connection;
    }

    public ConnectionRequest getRequest() {
        return request;
    }


    @Override
    public void onResume() {
        super.onResume();
        updateResumeButton();
        // Posted rather than run directly, so the refresh runs on the UI thread after this
        // onResume call returns.
        post(new RefreshMapRunnable(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        post(new UpdateMapRunnable(this));
    }

    final void updatePagerSelection() {
        // Moves the pager only in background mode, once adapter and manager exist, and while the
        // manager does not lock section selection.
        if (!backgroundMode || pagerAdapter == null || navigationManager == null
                || navigationManager.isSectionSelectionLocked()) {
            return;
        }
        int pagerPosition = 0;
        if (navigationManager.hasCurrentSection()) {
            pagerPosition = pagerAdapter.getPositionForSection(navigationManager.getCurrentSectionIndex());
        }
        // Example: the current section maps to position 3 while the pager shows 1, so the
        // listener's ignoreNextChange is called and the pager moves to 3; when positions already
        // match nothing is called.
        if (pagerPosition != pager.getCurrentItem()) {
            pageChangeListener.ignoreNextChange();
            pager.setCurrentItem(pagerPosition);
        }
    }

    final void setupPager() {
        // Requires screen, whose child fragment manager backs the pages. A connection already set
        // through setConnection is handed to the new adapter.
        pagerAdapter = new ConnectionPagerAdapter(screen.getChildFragmentManager(), navigationManager, screen);
        pager.setAdapter(pagerAdapter);
        pageChangeListener = new PageChangeListener(this);
        pager.addOnPageChangeListener(pageChangeListener);
        ((CirclePageIndicator) findViewById(R.id.navigation_page_indicator)).setViewPager(pager,
                pager.getCurrentItem());
        if (connection != null) {
            pagerAdapter.setConnection(connection);
        }
    }

    /**
     * Not started shows start, started and running shows stop, started but not running shows
     * resume. Each call enables the button again, undoing disableResumeButton.
     */
    final void updateResumeButton() {
        if (backgroundMode && navigationManager != null) {
            resumeButton.setVisibility(View.VISIBLE);
            resumeButton.setEnabled(true);
            if (navigationManager.isStarted()) {
                if (navigationManager.isRunning()) {
                    resumeButton.setText(R.string.haf_navigate_stop);
                    resumeButton.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.haf_ic_navigate_stop, 0, 0, 0);
                }
                else {
                    resumeButton.setText(R.string.haf_navigate_resume);
                    resumeButton.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.haf_ic_navigate_continue, 0, 0, 0);
                }
            }
            else {
                resumeButton.setText(R.string.haf_navigate_start);
                resumeButton.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.haf_ic_navigate_start, 0, 0, 0);
            }
        }
        else {
            resumeButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again when the view returns to a window, but only after bindNavigation created
        // the listener and a screen is attached.
        if (screen != null && navigationListener != null) {
            navigationListener.register();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (navigationListener != null) {
            navigationListener.unregister();
        }
    }

    final void updateMapOverlay() {
        if (screen == null) {
            return;
        }
        // The previous overlay is removed before the new one is added, so repeated calls do not
        // stack connection overlays.
        if (mapOverlay != null) {
            screen.removeOverlay(mapOverlay);
        }
        if (connection != null) {
            mapOverlay = screen.addConnection(connection);
        }
    }

    /**
     * Clears the focus point, then moves the camera flat and north-up. Position 0 centres on the
     * departure at zoom 16; any other position p fits the bounds of section p-1, e.g. position 2
     * shows section 1, using its polyline points or, without a polyline, its departure and arrival
     * points.
     */
    private void updateMapRoute(int overlayIndex) {
        screen.setFocusPoint((GeoPoint) null);
        if (overlayIndex == 0) {
            screen.moveCamera(new MapOverlayBuilder()
                    .setAnimated(true)
                    .setBearing(0.0F)
                    .setTilt(0.0F)
                    .setZoom(16.0F)
                    .setPoints(new GeoPoint[]{connection.getDeparture().getLocation().getGeoPoint()}));
        }
        else {
            ConnectionSection section = connection.getSection(overlayIndex - 1);
            List<GeoPoint> geoPoints = new ArrayList<>();
            if (section.getPolyline() != null) {
                geoPoints.addAll(section.getPolyline().getPoints());
            }
            else {
                geoPoints.add(section.getDeparture().getLocation().getGeoPoint());
                geoPoints.add(section.getArrival().getLocation().getGeoPoint());
            }
            screen.moveCameraToBounds(new MapOverlayBuilder()
                    .setAnimated(true)
                    .setBearing(0.0F)
                    .setTilt(0.0F)
                    .setPoints(geoPoints.toArray(new GeoPoint[geoPoints.size()])));
        }
    }

    /**
     * Stays disabled until the next updateResumeButton.
     */
    final void disableResumeButton() {
        resumeButton.setEnabled(false);
    }
}
