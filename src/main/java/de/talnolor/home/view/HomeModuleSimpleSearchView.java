/*
 * Home search module with start and target fields and a location button, all routed through
 * onClick. Each click on them is tracked. A start or target tap then opens a location search
 * screen whose result goes to a SimpleSearchCallback holding a prepared request, while the
 * location button opens the connection request screen directly. buildSearchRequest supplies an
 * empty request, with the current position as start only when the module option, the caller and
 * the location permission all allow it. navigator, controller, fragmentManager and
 * permissionChecker are public fields that must be set before clicks arrive.
 */
package de.talnolor.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import de.talnolor.android.R;
import de.talnolor.app.permission.LocationPermissionChecker;
import de.talnolor.utils.LocationUtils;
import de.talnolor.utils.PermissionSnackbarUtils;

import talnolor.ConfigurableScreen;
import talnolor.ConnectionRequest2;
import talnolor.TalnolorViewNavigation;
import talnolor.HomeFragment;
import talnolor.LocationSearchScreen;
import talnolor.SearchFragmentArguments;
import talnolor.SearchInputParams;
import talnolor.SearchRequestFactory;
import talnolor.SimpleSearchCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class HomeModuleSimpleSearchView extends HomeModuleView implements View.OnClickListener {
    public static final int TYPE = 0;

    public TextView startField;
    public TextView targetField;
    public ImageButton locationButton;
    public TalnolorViewNavigation navigator;
    public HomeFragment controller;
    public FragmentManager fragmentManager;
    public LocationPermissionChecker permissionChecker;
    public boolean useCurrentLocation;

    public HomeModuleSimpleSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void startSearch(boolean searchForTarget) {
        // Picking a target prefills the start with the current position when allowed; picking a
        // start leaves it empty.
        var searchRequest = buildSearchRequest(searchForTarget);

        LocationSearchScreen sc = new LocationSearchScreen();
        SearchInputParams siParams = new SearchInputParams();
        siParams.setRefineAutomatically(true);
        siParams.setHint(getContext().getString(searchForTarget ? R.string.haf_hint_target : R.string.haf_hint_start));
        // The key must match the result listener below; 100 marks a start search and 200 a target
        // search.
        SearchFragmentArguments.putArguments(sc, siParams, "homeScreenSimpleSearch", searchForTarget ? 200 : 100);

        // Bound to controller's lifecycle; registering again with the same key replaces the
        // earlier listener, so only the latest prepared request receives the result.
        fragmentManager.setFragmentResultListener("homeScreenSimpleSearch", controller, new SimpleSearchCallback(this, searchRequest));

        sc.setTitle(getContext().getString(searchForTarget ? R.string.haf_hint_target : R.string.haf_hint_start));

        navigator.showScreen(sc, 7);
    }

    @Override
    public void onClick(View v) {
        if (v == startField || v == targetField || v == locationButton) {
            trackModuleClick();
        }

        if (v == startField) {
            startSearch(false);
        } else if (v == targetField) {
            startSearch(true);
        } else if (v == locationButton) {
            // Without permission the request has no start and the snackbar asks for the
            // permission, but the screen still opens.
            var searchRequest = buildSearchRequest(permissionChecker.areAllPermissionsGranted());
            if(!permissionChecker.areAllPermissionsGranted()) {
                PermissionSnackbarUtils.showLocationPermissionSnackbar(contentView, getContext());
            }
            ConfigurableScreen.Builder screenBuilder = new ConfigurableScreen.Builder();
            screenBuilder.setRequest(searchRequest);
            screenBuilder.setRequestCode(200);
            screenBuilder.show(navigator);
        }
    }

    /**
     * The parameter shadows the field of the same name; e.g. with the field true and the argument
     * true but permission denied, the start stays null.
     */
    public final ConnectionRequest2 buildSearchRequest(boolean useCurrentLocation) {
        var requestBuilder = new ConnectionRequest2.Builder(SearchRequestFactory.create());
        // Every field is reset explicitly, so via, anti-via, time, products and params start empty
        // and the request is set to depart with no time.
        requestBuilder.viaLocations = new ArrayList<>();
        requestBuilder.antiViaLocations = new ArrayList<>();
        requestBuilder.requestTime = null;
        requestBuilder.setStart(null);
        requestBuilder.setTarget(null);
        requestBuilder.setDepart(true);
        requestBuilder.productsField = null;
        requestBuilder.params = new LinkedHashMap<>();

        if (this.useCurrentLocation && useCurrentLocation && permissionChecker.areAllPermissionsGranted()) {
            requestBuilder.setStart(LocationUtils.createCurrentPosition(getContext()));
        }

        return requestBuilder.build();
    }
}
