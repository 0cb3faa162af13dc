/*
 * A map screen inside an input layout that collapses and expands the map, which turns finished map
 * moves into delayed lookups of the map center. Animator pairs registered before the view exists
 * wait in pending lists until onCreateView finds the layout and hands them to its controller.
 * onStart and onStop add and remove the screen as a listener of that controller. In expanded mode,
 * a finished move schedules a center request on the main handler; 300 ms later that request
 * cancels any running lookup and starts a new one on the center tracker. Location search results
 * return through a lifecycle-aware callback, which selects the location and expands the map.
 */
package de.talnolor.maps.screen;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import shared.app.maps.flyout.FlyoutContent;
import shared.app.maps.flyout.TargetPickerFlyout;
import shared.app.maps.CenterTracker;
import shared.app.maps.touch.MapTouchListener;
import shared.app.maps.camera.MapUpdate;
import shared.app.maps.events.MoveEndEvent;
import shared.app.maps.events.MoveEvent;
import shared.app.maps.events.MoveStartEvent;
import shared.app.maps.events.ZoomEvent;
import shared.app.maps.listener.CategoryListener;
import shared.app.session.Config;
import shared.app.session.Session;
import shared.app.screen.BaseScreen;
import shared.app.input.InputController;
import shared.app.input.animation.AnimatorProvider;
import shared.app.input.search.LocationSearch;
import shared.app.input.viewmodel.FlyoutViewModel;
import shared.app.utils.AccessibilityUtils;
import shared.app.utils.AppExecutors;
import shared.app.utils.StationLookupTask;
import shared.app.utils.Utils;
import shared.app.utils.ViewUtils;

import de.talnolor.app.menu.actions.SimpleMenuAction;
import talnolor.GeoPoint;
import de.talnolor.data.Location;
import de.talnolor.proxy.location.LifecycleAwareINeedStationCallback;
import de.talnolor.tracking.Webbug;
import de.talnolor.ui.view.RequestScreenMapInputLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Map screen whose map can be expanded and collapsed inside a {@link RequestScreenMapInputLayout}.
 */
public class ExpandingMapScreen extends BasicMapScreen implements InputController.InputListener, InputController.ModeListener, CenterTracker.Listener {

    /**
     * Taken from the constructor's expandable argument; only when true does the screen show or
     * hide the minimize container as the mode changes.
     */
    public final boolean minimizable;
    /**
     * Null until onCreateView finds the map container as this layout type. Methods that check it
     * for null are safe to call earlier; the others expect the view to exist.
     */
    public RequestScreenMapInputLayout mapInputLayout;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One runnable is reused for every request, and scheduling removes its earlier post first, so
     * only the most recent point is looked up.
     */
    public final PendingCenterRequest pendingCenterRequest = new PendingCenterRequest();
    public SimpleMenuAction searchMenuAction;

    /**
     * Passed to the layout once in onCreateView and checked before every center request on a
     * finished move.
     */
    public boolean expandingEnabled = true;

    /**
     * The add methods fill the four lists in pairs, so index i of a first list matches index i of
     * its second list; onCreateView depends on this when it copies them by index.
     */
    public final List<AnimatorProvider> pendingEnterFirst = new ArrayList<>();
    public final List<AnimatorProvider> pendingEnterSecond = new ArrayList<>();
    public final List<AnimatorProvider> pendingExitFirst = new ArrayList<>();
    public final List<AnimatorProvider> pendingExitSecond = new ArrayList<>();


    public final Set<GestureDetector> gestureDetectors = new HashSet<>();
    public final CenterTracker centerTracker = new CenterTracker(this);
    public final CenterMoveListener mapMoveListener = new CenterMoveListener();

    public View minimizeMapView;
    /**
     * When true, clearing the flyout content also collapses the map.
     */
    public boolean minimizeRequested = false;
    /**
     * Overwritten from a stored preference in onCreateView; while false, neither a drag nor a
     * finished move schedules a center request.
     */
    public boolean crosshairEnabled = true;

    public ExpandingMapScreen(@Nullable String title, Session session, BaseScreen callingScreen, boolean expandable, boolean showSearch) {
        super(title, session, callingScreen);
        minimizable = expandable;

        centerTracker.listener = this;
        // Registering here routes map move events to the center listener from construction onward,
        // before any view exists.
        mapListeners.add(mapMoveListener);

        // The search action is created on phones, or on other devices when the map is not
        // expandable but search is requested; onAttach only refreshes visibility when it was
        // created.
        if (Utils.isPhone || (!expandable && showSearch)) {
            searchMenuAction = addAction(de.talnolor.common.R.string.haf_action_location_search, de.talnolor.android.R.drawable.haf_action_search, 0, this::openLocationSearch);
        }

        liveMapController.allowZoom = false;
    }

    /**
     * Registers an animator pair for the show animations of the input layout. The pair is queued until the
     * input layout is available.
     *
     * @param first  the first animator
     * @param second the second animator
     */
    public void addShowAnimators(@NonNull AnimatorProvider first, @NonNull AnimatorProvider second) {
        // If the layout exists the pair goes straight to its controller; otherwise it is queued
        // and moved over in onCreateView.
        if (mapInputLayout != null) {
            InputController controller = mapInputLayout.controller;
            controller.showAnimatorsFirst.add(first);
            controller.showAnimatorsSecond.add(second);
        } else {
            pendingEnterFirst.add(first);
            pendingEnterSecond.add(second);
        }
    }

    /**
     * Registers an animator pair for the hide animations of the input layout. The pair is queued until the
     * input layout is available.
     *
     * @param first  the first animator
     * @param second the second animator
     */
    public void addHideAnimators(AnimatorProvider first, AnimatorProvider second) {
        // Same queueing rule as the show animators, but for the controller's hide lists.
        if (mapInputLayout != null) {
            InputController controller = mapInputLayout.controller;
            controller.hideAnimatorsFirst.add(first);
            controller.hideAnimatorsSecond.add(second);
        } else {
            pendingExitFirst.add(first);
            pendingExitSecond.add(second);
        }
    }

    /**
     * Empties both the queues and the controller lists, which also drops the pairs onCreateView
     * added for the minimize container, the fast selector and the loading indicator.
     */
    public void clearAnimators() {
        pendingEnterSecond.clear();
        pendingEnterFirst.clear();
        pendingExitSecond.clear();
        pendingExitFirst.clear();

        if (mapInputLayout != null) {
            InputController controller = mapInputLayout.controller;
            controller.showAnimatorsFirst.clear();
            controller.showAnimatorsSecond.clear();
            controller.hideAnimatorsFirst.clear();
            controller.hideAnimatorsSecond.clear();
        }
    }

    /**
     * Returns false before the layout exists.
     */
    public boolean isExpanded() {
        // mode 2 is the expanded mode
        return mapInputLayout != null && mapInputLayout.controller.mode == 2;
    }

    /**
     * Does nothing while the controller's dragState is 1, while the map is collapsed, or while the
     * selection manager is busy. The layout is dereferenced without a check, so this needs the
     * view to be created.
     */
    public void showTargetLocation(@NonNull Location loc, boolean center) {
        if (mapInputLayout.controller.dragState == 1 || mapInputLayout.controller.mode == 1) {
            return;
        }

        if (selectionManager.isBusy()) {
            return;
        }

        // With center set, the center marker is hidden and the location becomes the selection.
        // Without it, the selection is left alone and the flyout icon is switched to the normal
        // target picker drawable.
        if (center) {
            mapInputLayout.setHideCenterMarker(true);
            setSelectedLocation(loc);
        }

        TargetPickerFlyout targetPicker = new TargetPickerFlyout(session, loc, this, null);
        if (!center) {
            FlyoutViewModel viewModel = targetPicker.viewModel;
            if (viewModel != null) {
                viewModel.icon = ContextCompat.getDrawable(targetPicker.context, de.talnolor.android.R.drawable.haf_ic_target_picker_normal);
                targetPicker.flyoutView.setViewModel(targetPicker.viewModel);
            }
        }

        // Calls the base implementation directly, so this class's check for null content and a
        // pending minimize is skipped.
        super.setFlyoutContent(targetPicker, false);
    }

    /**
     * Expanding sets mode 2 and then runs the controller's expand, returning early if already
     * expanded. Collapsing happens only when the mode is not already 1. Without a layout, neither
     * branch acts.
     */
    public void setExpanded(boolean expanded) {
        // mode 1 is collapsed, mode 2 is expanded
        if (expanded && mapInputLayout != null) {
            if (mapInputLayout.controller.mode == 2) {
                return;
            }

            mapInputLayout.controller.setMode(2);
            mapInputLayout.controller.expand(true);
            return;
        }

        if (!expanded && mapInputLayout != null && mapInputLayout.controller.mode != 1) {
            mapInputLayout.collapse();
        }
    }

    /**
     * Center and zoom are read before the padding changes, because new padding can shift what is
     * shown. The same point and zoom are then restored through zoomToBounds. A null center, or one
     * with either E6 coordinate equal to zero, skips the restore.
     */
    public void applyMapPaddingTop(int top) {
        // update padding on the map while keeping the current center and zoom
        GeoPoint point = mapComponent.getCenter();
        float zoom = mapComponent.getZoomLevel();
        super.setMapPaddingTop(top);

        if (point != null && point.getLatitudeE6() != 0 && point.getLongitudeE6() != 0) {
            MapUpdate update = new MapUpdate();
            update.points = new GeoPoint[]{point};
            update.setZoom(zoom);
            zoomToBounds(update);
        }
    }

    /**
     * Opens the search over the navigator's current screen. The callback remembers that screen and
     * observes this screen's lifecycle.
     */
    public final void openLocationSearch() {
        BaseScreen currentScreen = session.getNavigator().getCurrentScreen(true);
        LocationSearch screen = new LocationSearch.Builder(requireContext(), currentScreen, new LocationSearchCallback(currentScreen, getLifecycle()))
                .build();
        session.getNavigator().show(screen, null, 7);
    }

    /**
     * The earlier post is removed before the busy check, so a busy selection manager also cancels
     * a pending request. Example: points set at 0 ms and 200 ms mean only the second runs, at 500
     * ms.
     */
    public final synchronized void scheduleCenterRequest(@NonNull GeoPoint point) {
        mainHandler.removeCallbacks(pendingCenterRequest);

        if (selectionManager.isBusy()) {
            return;
        }

        synchronized (pendingCenterRequest) {
            pendingCenterRequest.point = point;
        }
        mainHandler.postDelayed(pendingCenterRequest, 300);
    }

    @Override
    public void selectLocation(Location loc, boolean zoomToVisible) {
        // Shows the location without the last flag, then expands; setExpanded returns early if the
        // map is already expanded.
        showLocation(loc, zoomToVisible, false);
        setExpanded(true);
    }

    @Override
    public void onDrag(int dragState, float deltaX, float deltaY) {
        // Only dragState 2 is handled. The layout settles first, and a drag moving more than 20 on
        // either axis stops there. Example: deltaX 25 returns; deltaX 5, deltaY -12 goes on to the
        // center check.
        if (dragState == 2) {
            mapInputLayout.settle();

            if (Math.abs(deltaX) > 20 || Math.abs(deltaY) > 20) {
                return;
            }

            // A lookup is scheduled only when nothing is selected, the crosshair is on and a
            // center is known.
            if (getSelectedLocation() == null && crosshairEnabled && getCenter() != null) {
                scheduleCenterRequest(getCenter());
            }
        }
    }

    @Override
    public void onStateChanged(int state) {
        // mode 1 is collapsed, mode 2 is expanded
        if (state == 1) {
            // Both states report the same event name.
            Webbug.trackEvent("expandablemap-used");

            // On collapse, the minimize container is hidden along with its descendants'
            // accessibility. On expand, accessibility is restored and the container is shown only
            // on non-phone devices.
            if (minimizeMapView != null && minimizable) {
                minimizeMapView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                ViewUtils.setVisible(minimizeMapView, false);
            }
        } else if (state == 2) {
            Webbug.trackEvent("expandablemap-used");

            if (minimizeMapView != null && minimizable) {
                minimizeMapView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                ViewUtils.setVisible(minimizeMapView, !Utils.isPhone);
            }
        }
    }

    @Override
    public void setFlyoutContent(@Nullable FlyoutContent content, boolean show) {
        super.setFlyoutContent(content, show);

        // A null content means the flyout was cleared; if a minimize was requested, the map
        // collapses as well.
        if (content == null && minimizeRequested) {
            setExpanded(false);
        }
    }

    @Override
    public void applyPadding(int left, int top, int right, int bottom) {
        super.applyPadding(left, top, right, bottom);

        // On phones the marker is shifted by half the difference between opposite paddings, which
        // centres it in the unpadded area. Example: left 100, right 20 gives 40; top 0, bottom 300
        // gives -150; left 5, right 0 truncates to 2.
        if (Utils.isPhone && mapInputLayout != null) {
            mapInputLayout.setMarkerOffsetHorizontal((left - right) / 2);
            mapInputLayout.setMarkerOffsetVertical((top - bottom) / 2);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (searchMenuAction != null) {
            updateVisibility();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // A null root view skips all wiring and is returned as is.
        if (rootView != null) {
            minimizeMapView = rootView.findViewById(de.talnolor.common.R.id.container_minimize_map);
            // isExpanded is read before mapInputLayout is assigned further down, so on a first
            // creation it returns false and the container starts hidden and out of accessibility.
            if (minimizeMapView != null && minimizable) {
                ViewUtils.setVisible(minimizeMapView, !Utils.isPhone && isExpanded());
                minimizeMapView.setImportantForAccessibility(isExpanded() ? View.IMPORTANT_FOR_ACCESSIBILITY_AUTO : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }

            View minimizeButton = rootView.findViewById(de.talnolor.common.R.id.button_minimize_map);
            if (minimizeButton != null) {
                minimizeButton.setVisibility(View.VISIBLE);
                minimizeButton.setOnClickListener(new MinimizeClickListener());

                if (minimizeButton instanceof ImageView) {
                    ((ImageView) minimizeButton).setColorFilter(ContextCompat.getColor(getContext(), de.talnolor.common.R.color.haf_request_map_icon_collapse), PorterDuff.Mode.SRC_IN);
                }
            }

            // The touch listener goes on the button if one exists, otherwise on the container.
            if (minimizeButton != null) {
                minimizeButton.setOnTouchListener(new MapTouchListener(this));
            } else if (minimizeMapView != null) {
                minimizeMapView.setOnTouchListener(new MapTouchListener(this));
            }

            View content = rootView.findViewById(de.talnolor.common.R.id.frag_map_container);
            // Assigned only when the container has the expected layout type.
            if (content instanceof RequestScreenMapInputLayout) {
                mapInputLayout = (RequestScreenMapInputLayout) content;
            }
            if (mapInputLayout != null) {
                mapInputLayout.setExpandingEnabled(expandingEnabled);
                mapInputLayout.setMapScreen(this);
                mapInputLayout.setVisibility(View.VISIBLE);

                // Moves queued pairs to the controller in registration order by index, then clears
                // the queues so a later view creation does not add them twice.
                for (int i = 0; i < pendingEnterFirst.size(); i++) {
                    AnimatorProvider first = pendingEnterFirst.get(i);
                    AnimatorProvider second = pendingEnterSecond.get(i);
                    InputController controller = mapInputLayout.controller;
                    controller.showAnimatorsFirst.add(first);
                    controller.showAnimatorsSecond.add(second);
                }
                pendingEnterFirst.clear();
                pendingEnterSecond.clear();

                for (int i = 0; i < pendingExitFirst.size(); i++) {
                    AnimatorProvider first = pendingExitFirst.get(i);
                    AnimatorProvider second = pendingExitSecond.get(i);
                    InputController controller = mapInputLayout.controller;
                    controller.hideAnimatorsFirst.add(first);
                    controller.hideAnimatorsSecond.add(second);
                }
                pendingExitFirst.clear();
                pendingExitSecond.clear();

                // mapInputLayout is set by now, so this pair goes straight to the controller
                // rather than into the queues.
                if (minimizeMapView != null) {
                    addHideAnimators(new HideAnimatorFactory(minimizeMapView), new ShowAnimatorFactory(minimizeMapView));
                }
            }

            // Defaults to true; when false, the center marker is disabled and no center lookups
            // are scheduled.
            crosshairEnabled = Config.prefs.getBoolean("EXPANDING_MAP_WITH_CROSSHAIR", true);
            mapInputLayout.setDisableCenterMarker(!crosshairEnabled);

            View fastSelectorView = rootView.findViewById(de.talnolor.common.R.id.view_map_fastselector);
            // On non-phone devices the fast selector is tagged and slides with the hide
            // animations.
            if (!Utils.isPhone && fastSelectorView != null) {
                fastSelectorView.setTag("T|left|top");
                addHideAnimators(new HideAnimatorFactory(fastSelectorView), new ShowAnimatorFactory(fastSelectorView));
            }

            ImageButton searchButton = rootView.findViewById(de.talnolor.common.R.id.button_search);
            if (searchButton != null) {
                searchButton.setOnClickListener(new SearchClickListener());
                AccessibilityUtils.setup(searchButton);
            }

            // The loading indicator slides with the hide animations too.
            if (loadingIndicator != null) {
                addHideAnimators(new HideAnimatorFactory(loadingIndicator), new ShowAnimatorFactory(loadingIndicator));
            }
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The listener registration here is undone in onStop, so the screen gets controller
        // callbacks only while started.
        if (mapInputLayout != null) {
            mapInputLayout.controller.listeners.add(this);
            mapInputLayout.controller.modeListeners.add(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mapInputLayout != null) {
            mapInputLayout.controller.listeners.remove(this);
            mapInputLayout.controller.modeListeners.remove(this);
        }
    }

    /**
     * Links map events to the crosshair: a move start or a zoom hides the center marker, a move
     * start or end cancels a running lookup, and a finished move may schedule a new one.
     */
    public class CenterMoveListener extends CategoryListener {

        /**
         * Set by the search callback just before it selects a location, so the camera move that
         * follows does not start a lookup; cleared after every finished move, whatever the
         * outcome.
         */
        public boolean ignoreNextMove = false;
        /**
         * The point and zoom of the last move that scheduled a request; a finished move at the
         * same point and zoom is skipped.
         */
        public GeoPoint lastPoint;
        public float lastZoom;

        @Override
        public void onMoveStart(@NonNull MoveStartEvent ev) {
            centerTracker.cancel();

            mapInputLayout.setHideCenterMarker(true);
        }

        @Override
        public void onMoveEnd(@NonNull MoveEndEvent ev) {
            centerTracker.cancel();
        }

        @Override
        public void onZoom(@NonNull ZoomEvent ev) {
            mapInputLayout.setHideCenterMarker(true);
        }

        @Override
        public void onMoveFinished(@NonNull MoveEvent ev) {
            // The checks short-circuit; the controller is fetched only after the earlier checks
            // pass, so the checks that use it run only when it is non-null.
            boolean ok = crosshairEnabled && expandingEnabled;
            ok = ok && !ignoreNextMove;
            InputController controller = ok ? mapInputLayout.controller : null;
            ok = ok && controller.mode == 2;
            ok = ok && controller.dragState != 1;
            // A new point or a changed zoom is enough. Example: the same point with zoom going
            // from 12 to 13 passes.
            ok = ok && (!ev.getPoint().equals(lastPoint) || ev.getZoom() != lastZoom);
            ok = ok && selectionManager.activeSelection == null;

            if (ok) {
                lastPoint = ev.getPoint();
                lastZoom = ev.getZoom();

                scheduleCenterRequest(lastPoint);
            } else {
                // Whenever no request is scheduled, the layout settles instead.
                mapInputLayout.settle();
            }

            ignoreNextMove = false;
        }

    }

    public class MinimizeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The flyout is closed before the map collapses.
            closeFlyout();
            mapInputLayout.collapse();
        }
    }

    public class LocationSearchCallback extends LifecycleAwareINeedStationCallback {

        /**
         * Holds the screen the search was started from. It hides the outer session field, which is
         * why the outer one is reached through ExpandingMapScreen.this.
         */
        public final BaseScreen session;

        public LocationSearchCallback(BaseScreen session, Lifecycle lifecycle) {
            this.session = session;
            this.lifecycle = lifecycle;
            lifecycle.addObserver(this);
        }

        @Override
        public void onStationCancelled(Location locationResult, int i) {
            // The callback re-attaches to this screen's lifecycle before the base handling, then
            // posts navigation back to the screen the search started from.
            Lifecycle screenLifecycle = ExpandingMapScreen.this.getLifecycle();
            lifecycle = screenLifecycle;
            screenLifecycle.addObserver(this);
            super.onStationCancelled(locationResult, i);

            // return to the screen the search was started from
            Utils.post(() -> ExpandingMapScreen.this.session.getNavigator().show(session, session, 9));
        }

        @Override
        @MainThread
        public void onStationReady(@Nullable Location station, int requestId) {
            if (station != null) {
                // locations of type 98 are resolved by a station lookup first
                if (station.getType() == 98) {
                    // The lookup is passed this callback and runs on the shared executor instead
                    // of the main thread.
                    StationLookupTask stationLookup = new StationLookupTask(ExpandingMapScreen.this.session.getProfile(), ExpandingMapScreen.this.session.getConfig(), null, this, 0);
                    AppExecutors.sharedExecutor.execute(stationLookup);
                } else {
                    // Keeps the camera move caused by selecting the result from triggering a
                    // center lookup, and hides the marker in the meantime.
                    mapMoveListener.ignoreNextMove = true;
                    mapInputLayout.setHideCenterMarker(true);

                    // The selection is delayed 350 ms on the map content view.
                    mapContent.postDelayed(() -> selectLocation(station, true), 350);

                    // The observer is removed only for a location handled here; a null station or
                    // a type 98 location leaves it registered.
                    if (lifecycle != null) {
                        lifecycle.removeObserver(this);
                    }
                }
            }
        }
    }

    public class ShowAnimatorFactory implements AnimatorProvider {

        public final View view;

        public ShowAnimatorFactory(@NonNull View view) {
            this.view = view;
        }

        @NonNull
        @Override
        public Animator create() {
            float viewY = view.getTranslationY();
            // Animates translationY from its current value back to 0, restoring the view's resting
            // position.
            return ObjectAnimator.ofFloat(view, "translationY", viewY, 0.0F).setDuration(getContext().getResources().getInteger(de.talnolor.android.R.integer.haf_duration_request_restore_enter));
        }
    }

    public class HideAnimatorFactory implements AnimatorProvider {

        public final View view;

        public HideAnimatorFactory(@NonNull View view) {
            this.view = view;
        }

        @NonNull
        @Override
        public Animator create() {
            float viewY = view.getTranslationY();
            // Moves the view up by its bottom coordinate so it leaves the top edge. Example:
            // translation 0 and bottom 120 animate from 0 to -120.
            float targetY = viewY - view.getBottom();
            return ObjectAnimator.ofFloat(view, "translationY", viewY, targetY).setDuration(getContext().getResources().getInteger(de.talnolor.android.R.integer.haf_duration_request_restore_exit));
        }
    }

    public class PendingCenterRequest implements Runnable {

        public GeoPoint point;

        @Override
        public void run() {
            CenterTracker tracker = centerTracker;
            GeoPoint requestedPoint = point;
            // Under the tracker's lock, any running lookup is cancelled before the new task is
            // stored and started, so currentTask refers to the latest request only.
            synchronized (tracker) {
                tracker.cancel();
                (tracker.currentTask = tracker.new LookupTask(requestedPoint)).execute();
            }
        }
    }

    public class SearchClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Same flow as openLocationSearch, triggered by the search button.
            BaseScreen currentScreen = session.getNavigator().getCurrentScreen(true);
            LocationSearch screen = new LocationSearch.Builder(requireContext(), currentScreen, new LocationSearchCallback(currentScreen, getLifecycle()))
                    .build();
            session.getNavigator().show(screen, null, 7);
        }
    }
}
