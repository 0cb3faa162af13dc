/*
 * Home-screen module that shows the trip currently being navigated: its start and target names, a
 * reduced connection view, and two segment models for the current and the following transport
 * section. While nothing is being navigated, it shows a placeholder text instead. The navigation
 * manager is requested through bindNavigation. Progress and state listeners are registered only
 * while the view is attached to a window and a manager exists, and they are removed on detach. The
 * two segment models are bound into the inflated layout once; after that they are only changed and
 * told to notify.
 */
package de.talnolor.home.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.databinding.HafViewHomeModuleDashboardBinding;
import de.talnolor.android.rejseplanen.R;
import de.talnolor.app.AppContext;
import de.talnolor.data.Connection;
import de.talnolor.data.DateTimeValue;
import de.talnolor.data.TransportSection;
import de.talnolor.home.screen.HomeScreen;
import de.talnolor.navigation.NavigationManagerProvider;
import de.talnolor.navigation.manager.NavigationDataManager;
import de.talnolor.navigation.manager.NavigationProgressListener;
import de.talnolor.navigation.manager.NavigationStateListener;
import de.talnolor.navigation.map.NavigationMapScreen;
import de.talnolor.navigation.view.model.HomeNaviagationSegmentViewModel;
import de.talnolor.screen.Screen;
import de.talnolor.ui.view.ConnectionView;

public class HomeModuleDashboardView extends HomeModuleView implements View.OnClickListener, DashboardUpdateListener, DashboardRefreshListener {

    private AppContext navigationHost;
    HomeNaviagationSegmentViewModel currentSectionModel;
    HomeNaviagationSegmentViewModel nextSectionModel;

    NavigationDataManager navigationManager;
    private TextView noNavText;
    private View connectionContainer;
    private TextView startText;
    private TextView targetText;
    private ConnectionView connectionView;

    public HomeModuleDashboardView(Context context) {
        super(context);
         
        initViews();
    }

    public HomeModuleDashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
         
        initViews();
    }

    public HomeModuleDashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
         
        initViews();
    }

    private void initViews() {
        currentSectionModel = new HomeNaviagationSegmentViewModel(getContext());
        nextSectionModel = new HomeNaviagationSegmentViewModel(getContext());
        nextSectionModel.setShowsFollowUpSection(true);

        // Inflated with attachToRoot false and then handed to setModuleView, which places it.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.haf_view_home_module_dashboard, this, false);
        HafViewHomeModuleDashboardBinding binding = DataBindingUtil.bind(rootView);
        setModuleView(rootView);
        binding.setCurrentSectionModel(currentSectionModel);
        binding.setNextSectionModel(nextSectionModel);

        connectionView = rootView.findViewById(R.id.home_dashboard_view_connection);
        // The connection view and the text views are optional in the layout, so every use of them
        // is null-checked.
        if (connectionView != null) {
            connectionView.setWalkInfoVisible(false);
            connectionView.setAdditionalInfosVisible(false);
        }

        startText = rootView.findViewById(R.id.text_start);
        targetText = rootView.findViewById(R.id.text_target);
        noNavText = rootView.findViewById(R.id.home_dashboard_text_no_nav);
        connectionContainer = rootView.findViewById(R.id.home_dashboard_container_connection);

        if(connectionContainer != null) {
            connectionContainer.setOnClickListener(this);
        }
    }

    @Override
    public void updateCurrentTime() {
        super.updateCurrentTime();

        // One timestamp is shared, so both segment models compare against the same instant;
        // notifyChange pushes the new time to the bound views.
        DateTimeValue now = new DateTimeValue();
        currentSectionModel.setCurrentTime(now);
        currentSectionModel.notifyChange();

        nextSectionModel.setCurrentTime(now);
        nextSectionModel.notifyChange();
    }

    public void bindNavigation(HomeScreen homeScreen, AppContext navigationHost) {
        this.navigationHost = navigationHost;

        NavigationManagerProvider.requestManager(homeScreen, new NavigationManagerCallback(this));
    }

    @Override
    public void refreshDashboard() {

        // Without the placeholder or the container there is nothing to toggle, so the refresh does
        // nothing.
        if(this.noNavText == null || this.connectionContainer == null) {
            return;
        }

        if(this.navigationManager.isNavigating()) {
            Connection connection = this.navigationManager.getConnection();

            if(this.connectionView != null) {
                this.connectionView.setConnection(null, connection);
            }

            if(this.startText != null) {
                this.startText.setText(connection.getDeparture().getLocation().getName());
            }

            if(this.targetText != null) {
                this.targetText.setText(connection.getArrival().getLocation().getName());
            }

            // Non-transport sections are skipped, starting from the manager's current index, and
            // the following segment is searched from one past the result. Example: with sections
            // [walk, bus, walk, train] and current index 0, the current segment is 1 and the next
            // is 3.
            int newSegmentIndex = findNextSectionIndex(this.navigationManager.getCurrentSectionIndex(), connection);
            int nextSegmentIndex = findNextSectionIndex(newSegmentIndex + 1, connection);

            bindSegment(this.currentSectionModel, connection, newSegmentIndex, this.navigationManager.getNextStopIndex());
            // The follow-up segment always starts at stop index 0.
            bindSegment(this.nextSectionModel, connection, nextSegmentIndex, 0);

            this.noNavText.setVisibility(GONE);
            this.connectionContainer.setVisibility(VISIBLE);
        } else {
            this.noNavText.setVisibility(VISIBLE);
            this.connectionContainer.setVisibility(GONE);
        }
    }

    private int findNextSectionIndex(int startIndex, Connection connection) {
        int newSegmentIndex = startIndex;
        // Stops at the first TransportSection at or after startIndex; if there is none, it returns
        // getSectionCount, which is one past the last index.
        while(newSegmentIndex < connection.getSectionCount() && !(connection.getSection(newSegmentIndex) instanceof TransportSection)) {
            newSegmentIndex++;
        }

        return newSegmentIndex;
    }

    private void bindSegment(HomeNaviagationSegmentViewModel model, Connection connection, int sectionIndex, int stopIndex) {

        // An index out of range, such as the section count returned when no transport section
        // follows, clears the model with a null section instead of throwing.
        if (sectionIndex >= 0 && sectionIndex < connection.getSectionCount() && connection.getSection(sectionIndex) instanceof TransportSection) {
            model.setSection((TransportSection) connection.getSection(sectionIndex));
            model.setSectionIndex(sectionIndex);
            model.setNextStopIndex(stopIndex);
        } else {
            model.setSection(null);
        }

    }

    @Override
    public void resetCurrentTime() {
        DateTimeValue now = new DateTimeValue();
        currentSectionModel.setCurrentTime(now);
        nextSectionModel.setCurrentTime(now);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until bindNavigation has supplied a host.
        if(this.navigationHost != null) {
            this.onModuleClicked();

            Screen mapScreen = this.navigationHost.getAppManager().getCurrentScreen(false);
            // The currently shown screen is passed both to the new NavigationMapScreen and to
            // showScreen.
            this.navigationHost.getAppManager().showScreen(new NavigationMapScreen(this.navigationHost, mapScreen), mapScreen, 7);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        this.registerNavigationListener();
    }

    private void registerNavigationListener() {
        // Registration needs the view to be attached and a manager to exist. The check for an
        // existing listener prevents adding a second listener pair.
        if(!ViewCompat.isAttachedToWindow(this) ||this.navigationManager == null || this.navigationListener != null) {
            return;
        }

        this.navigationListener = new DashboardNavigationListener(this);

        this.navigationManager.addProgressListener((NavigationProgressListener) this.navigationListener);
        this.navigationManager.addStateListener((NavigationStateListener) this.navigationListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        this.unregisterNavigationListener();
    }

    private void unregisterNavigationListener() {
        if (this.navigationManager == null || this.navigationListener == null) {
            return;
        }

        this.navigationManager.removeProgressListener((NavigationProgressListener) this.navigationListener);
        this.navigationManager.removeStateListener((NavigationStateListener) this.navigationListener);

        // Clearing the field lets a later attach register a fresh listener.
        this.navigationListener = null;
    }

    /**
     * Non-null exactly while both listener registrations are active.
     */
    private DashboardNavigationListener navigationListener;
}
