/*
 * Shows a preview map in a home module and keeps it centred on the latest known position. The
 * constructor prepares the map fragment arguments and reads the map planner setting once.
 * setupFragments then creates the MapViewModel for the enclosing fragment and applies any saved
 * location, while onLocationUpdate records each found position and zooms once the model exists.
 * reloadMap uses the saved location to open either the map planner screen or a full map, depending
 * on that setting.
 */
package de.talnolor.home.view;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import de.talnolor.android.R;
import de.talnolor.app.menu.MoreScreenMap;
import de.talnolor.app.menu.NavigationActionProvider;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.maps.component.ZoomPositionBuilder;
import de.talnolor.positioning.LocationPositioning;
import de.talnolor.utils.MoreScreenUtils;
import de.talnolor.utils.livedata.EventKt;

import talnolor.AppSettings;
import talnolor.ConfigurableScreen;
import talnolor.GeoPoint;
import talnolor.TalnolorViewNavigation;
import talnolor.MapEventObserver2;
import talnolor.MapPlannerConfiguration;
import talnolor.MapScreenFragment;
import talnolor.MapViewModelLoader;

public class HomeModuleMapView extends HomeModuleView implements HomeModuleFragmentSetup, LocationListener2 {
    public static final int TYPE = 0;

    public FragmentActivity mapConfig;
    public TalnolorViewNavigation navigator;

    public final ViewPager2 fragmentPager;
    public final boolean mapPlannerEnabled;

    public MapViewModel mapViewModel;

    public GeoPoint lastLocation = null;
    /**
     * Built once per view and passed to the view model; the constructor adds preview flags to it
     * before the layout is inflated.
     */
    public final Bundle arguments = MapScreenFragment.createArguments("homescreen");

    public HomeModuleMapView(Context context) {
        super(context, null, 0);
        arguments.putBoolean("de.talnolor.arguments.PARENT_VM", true);
        arguments.putBoolean("de.talnolor.arguments.PREVIEW_MODE", true);
        arguments.putInt("de.talnolor.arguments.PREVIEW_CONTENT_DESC", R.string.haf_descr_home_module_map);
        // Read only here, so a change to the setting affects only views created afterwards.
        mapPlannerEnabled = AppSettings.instance.getBoolean("MAP_PLANNER", false);

        inflateLayout(R.layout.haf_view_home_module_map);
        fragmentPager = findViewById(R.id.home_module_map_fragment);
    }

    public static ZoomPositionBuilder zoomPositionFor(GeoPoint location) {
        // Centres on the single point at zoom 15; every zoom this view makes goes through here.
        return new ZoomPositionBuilder().setBoundsValue(location).setZoomValue(15f);
    }

    @Override
    public void setupFragments(LifecycleOwner moduleFragmentLifecycle, FragmentManager fragmentManager, LifecycleOwner viewLifecycle) {
        // The model is created only on the first call, so the refresh observer is registered once
        // even if setupFragments runs repeatedly; FragmentManager.findFragment needs this view to
        // be inside a fragment by then.
        if (mapViewModel == null) {
            mapViewModel = MapViewModel.Companion.forParentFragment(FragmentManager.findFragment(this), arguments);

            // The refresh event is observed only when a live map, a mobility map, the map planner
            // or a map entry on the more screen exists, and the observer is tied to the module
            // fragment's lifecycle.
            if (NavigationActionProvider.getActionByTag("livemap") != null ||
                    NavigationActionProvider.getActionByTag("mobilitymap") != null ||
                    mapPlannerEnabled ||
                    MoreScreenUtils.isScreenConfiguredInMoreScreen(MoreScreenMap.INSTANCE)) {
                EventKt.observeEvent(mapViewModel.getRefreshLive(), moduleFragmentLifecycle, new MapEventObserver2(this));
            }
        }
        // Applies a location that arrived before the model existed.
        if (lastLocation != null) {
            mapViewModel.zoomTo(zoomPositionFor(lastLocation));
        }
    }

    @Override
    public void onLocationUpdate(LocationPositioning positioning, LocationStatus locationStatus, boolean stoppedByLowBattery) {
        if (locationStatus == LocationStatus.FOUND) {
            // contentView is set by inflateLayout in the constructor; zooming is skipped until
            // setupFragments has created the model, and the stored lastLocation covers that gap.
            if (mapViewModel != null && contentView != null) {
                mapViewModel.zoomTo(zoomPositionFor(positioning.getPoint()));
            }
            // Saved even when no zoom happened, so later setupFragments and reloadMap calls can
            // use it.
            lastLocation = new GeoPoint(positioning.getLatitude(), positioning.getLongitude());
        }
    }

    public final void reloadMap() {
        // The click is tracked before either branch runs.
        trackModuleClick();

        if (mapPlannerEnabled) {
            MapPlannerConfiguration config = new MapPlannerConfiguration();
            if (lastLocation != null) {
                config.setPositionToZoom(zoomPositionFor(lastLocation));
            }
            config.setShowRequestHeader(false);
            new ConfigurableScreen.Builder(config).show(navigator);
        } else {
            MapViewModel model = MapViewModelLoader.INSTANCE.createMapViewModel(mapConfig, navigator);
            // If the loader returns no model nothing more happens; otherwise the model zooms to
            // the saved location or, without one, applies the pending zoom-all.
            if(model != null) {
                if (lastLocation != null) {
                    model.zoomTo(zoomPositionFor(lastLocation));
                } else {
                    model.applyPendingZoomAll();
                }
            }
        }

    }
}
