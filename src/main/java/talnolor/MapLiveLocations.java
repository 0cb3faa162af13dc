/*
 * Chooses which indoor floor data to draw on a map from the locations near the camera. The
 * constructor hooks observers, each built with this instance, onto the live location list, the
 * view model's camera events and its service area. addLocationsInView merges pending locations
 * with map-data locations inside the camera bounds. updateSelection picks one location's floor
 * views from a location list, shows at most one DataViewLayer through showLayer, toggles the map's
 * own indoor display and posts the sorted floors to the view model.
 */
package talnolor;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import de.talnolor.data.GeoRect;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.maps.LocationParams;
import de.talnolor.maps.component.MapComponent;
import de.talnolor.maps.events.CameraEvent;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.GeoUtils;
import de.talnolor.utils.livedata.EventKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class MapLiveLocations {

    public final Context context;
    public final MapViewModel viewModel;
    public final MapComponent mapComponent;

    public final HashMap cache = new HashMap<>();

    /**
     * Layer currently added to the map by showLayer, or null. showLayer removes it before adding
     * another, so this class keeps at most one on the map.
     */
    public DataViewLayer layer;
    /**
     * Latest camera state. When it is null, addLocationsInView returns only the pending locations,
     * distanceToCenter returns Long.MAX_VALUE and updateSelection clears the floors.
     */
    public CameraEvent cameraEvent;
    /**
     * Location whose floor views were last chosen. updateSelection falls back to it while it stays
     * under 2000 from the centre and clears it once it is further away.
     */
    public volatile Location lastLocation;

    public MapLiveLocations(Context context, MapViewModel viewModel, LiveData<List<LocationParams>> liveLocations, MapComponent mapComponent, LifecycleOwner owner) {

        this.context = context;
        this.viewModel = viewModel;
        this.mapComponent = mapComponent;

        liveLocations.observe(owner, new ListChangeObserver2(this));

        EventKt.observeEvent(viewModel.getCameraEvents(), owner, MapLiveLocations.class.getName(), new CameraEventObserver2(this));
        viewModel.serviceAreaLive.observe(owner, new ServiceAreaObserver(this));
    }

    /**
     * Returns a new list: the given locations (none when null), followed by each map-data location
     * whose point lies in the rectangle spanned by the camera's two bounds. A location found in
     * both sources appears twice. Without a camera event, or when the bounds are not exactly two
     * non-null points, only the given locations come back.
     */
    @SuppressWarnings("unchecked")
    public final LinkedList<LocationParams> addLocationsInView(List<? extends LocationParams> pendingTasks) {

        final LinkedList<LocationParams> locations = new LinkedList<>();

        if (pendingTasks != null) locations.addAll(pendingTasks);

        // The locations of the map data the map shows (the other version read them through a
        // live data of its map data objects).
        final List<LocationParams> localOnHcl = new ArrayList<>();
        for (MapDataEntry entry : viewModel.getMapDataObjects().getValue()) {
            localOnHcl.addAll(entry.getData().getLocations());
        }
        {

            final CameraEvent cameraEvent = this.cameraEvent;
            final GeoPoint[] bounds = cameraEvent != null ? cameraEvent.getBounds() : null;

            if (bounds != null && bounds.length == 2) {
                final GeoPoint bottomLeft = bounds[0];
                final GeoPoint topRight = bounds[1];
                if (bottomLeft != null && topRight != null) {

                    final GeoRect rect = new GeoRect(bottomLeft, topRight);

                    for (LocationParams params : localOnHcl) {
                        if (GeoUtils.isPointInRect(params.getLocation().getGeoPoint(), rect)) {
                            locations.add(params);
                        }
                    }
                }
            }
        }

        return locations;
    }

    /**
     * Returns the GeoUtils distance to the camera centre, or Long.MAX_VALUE when either point is
     * missing. Such a location cannot replace an already chosen target under updateSelection's
     * strict less-than comparison.
     */
    public final long distanceToCenter(Location object) {
        final GeoPoint point = object.getGeoPoint();
        final CameraEvent cameraEvent = this.cameraEvent;
        final GeoPoint center = cameraEvent != null ? cameraEvent.getCenter() : null;
        if (point != null && center != null) {
            return GeoUtils.distance(point, center);
        }
        return Long.MAX_VALUE;
    }

    /**
     * Returns without changing anything when there is no context or the device is offline. With no
     * camera event or a zoom below 12, the candidate list stays null, which removes the layer,
     * enables the map's indoor display and posts an empty floor list.
     */
    public final void updateSelection(LinkedList pendingTasks) {
        Context context = this.context;
        if (context == null || !AppUtils.isDeviceOnline(context)) return;

        CameraEvent event = this.cameraEvent;
        List<DataView> dataViews = null;
        Location targetLocation = null;
        // Despite its name, this holds the chosen sub-group index that later filters the target's
        // views.
        int groupIndex = 0;
        if (event != null && !(event.getZoom() < 12.0F)) {
            Iterator iterator = pendingTasks.iterator();

            // Pick the location closest to the map centre whose views all belong to a single group
            while (iterator.hasNext()) {
                LocationParams params = (LocationParams) iterator.next();
                if (params != null) {

                    Location location = params.getLocation();
                    if (location != null) {
                        // A location with a main mast is judged by the mast's floor info, and the
                        // mast, not the location, becomes the target.
                        Location mainOrSelf = location.getMainMast() != null ? location.getMainMast() : location;
                        FloorInfo floorInfo = mainOrSelf.getFloorInfo();
                        if (floorInfo != null) {

                            final List<DataView> views = views(floorInfo);
                            if (views != null) {

                                // distinctGroups counts runs of equal group indices in list order,
                                // so groups 0, 1, 0 count as three. Any view outside group 0,
                                // sub-group 0 sets hasExtraView.
                                int distinctGroups = 0;
                                int previousGroup = Integer.MIN_VALUE;
                                boolean hasExtraView = false;
                                int minSubGroup = Integer.MAX_VALUE;

                                for (DataView dataView : views) {
                                    if (dataView != null) {
                                        if (dataView.getGroupIndex() != previousGroup) {
                                            ++distinctGroups;
                                            previousGroup = dataView.getGroupIndex();
                                        }
                                        minSubGroup = Math.min(minSubGroup, dataView.getSubGroupIndex());
                                        if (dataView.getGroupIndex() != 0 || dataView.getSubGroupIndex() != 0) {
                                            hasExtraView = true;
                                        }
                                    }
                                }

                                // Example: views (group 1, sub 2, index 0) and (group 1, sub 2,
                                // index 1) give one run, an extra view and a minimum sub-group of
                                // 2. The second view matches below, so the location becomes the
                                // target with groupIndex 2 if it is nearer the centre than the
                                // current target.
                                if (hasExtraView && distinctGroups <= 1) {

                                    for (DataView dataView : views) {
                                        if (dataView != null && dataView.getSubGroupIndex() == minSubGroup && dataView.getIndex() != 0) {
                                            if (targetLocation == null || distanceToCenter(mainOrSelf) < distanceToCenter(targetLocation)) {
                                                targetLocation = mainOrSelf;
                                                groupIndex = minSubGroup;
                                            }
                                            // Only the first matching view is tested per location,
                                            // and a tie in distance keeps the earlier location.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Otherwise keep the previous location while it is still near the map centre
            if (targetLocation == null && lastLocation != null) {
                if (distanceToCenter(lastLocation) < 2000L) {
                    FloorInfo floorInfo = lastLocation.getFloorInfo();
                    if (floorInfo != null) {
                        // Stays Integer.MAX_VALUE when the floor has no views, so the filtering
                        // below yields an empty list rather than null.
                        int minSubGroup = Integer.MAX_VALUE;

                        List<DataView> views = views(floorInfo);
                        if (views != null) {
                            for (DataView dataView : views) {
                                minSubGroup = Math.min(minSubGroup, dataView.getSubGroupIndex());
                            }
                        }

                        groupIndex = minSubGroup;
                        targetLocation = lastLocation;
                    }
                } else {
                    lastLocation = null;
                }
            }

            if (targetLocation != null) {
                lastLocation = targetLocation;
                LinkedList<DataView> mutable = new LinkedList<>();

                FloorInfo floorInfo = targetLocation.getFloorInfo();
                if (floorInfo != null) {

                    List<DataView> views = views(floorInfo);
                    if (views != null) {
                        Iterator viewIterator = views.iterator();

                        while (viewIterator.hasNext()) {
                            DataView view = (DataView) viewIterator.next();
                            // Views with index 0 are always left out, so a fallback target whose
                            // views all have index 0 produces an empty candidate list.
                            if (view != null && view.getSubGroupIndex() == groupIndex && view.getIndex() != 0) {
                                mutable.add(view);
                            }
                        }

                        dataViews = mutable;
                    }
                }
            }
        }

        FloorChooserViewModel selectionState = viewModel.getFloor();
        List candidates = dataViews;

        // One candidate is shown directly, and zero or null removes the layer. With several, the
        // current selection is kept only if its toKey matches a candidate; otherwise the selection
        // is cleared and no layer is shown.
        if (candidates == null || candidates.size() != 1) {
            if (candidates == null || candidates.size() <= 1) {

                showLayer(null);
            } else {

                boolean keepSelection = false;
                DataView selectedValue = selectionState.selectedFloor.getValue();

                if (selectedValue != null) {
                    Iterator iterator = candidates.iterator();
                    while (iterator.hasNext()) {
                        DataView dataView = (DataView) iterator.next();
                        if (dataView.toKey().equals(selectedValue.toKey())) {
                            showLayer(selectionState.selectedFloor.getValue());
                            keepSelection = true;
                            break;
                        }
                    }
                }

                if (!keepSelection) {

                    selectionState.selectedFloor.postValue(null);
                    showLayer(null);
                }
            }
        } else {
            showLayer((DataView) candidates.get(0));
        }

        MapComponent component = this.mapComponent;
        if (component != null) {
            // The map's own indoor display is on only when there are no candidates, so it and a
            // DataViewLayer from this class never show together.
            component.setIndoorEnabled(candidates == null || candidates.size() == 0);
        }

        FloorChooserViewModel otherSelection = viewModel.getFloor();

        List sortedCandidates = candidates;
        if (candidates == null) {
            sortedCandidates = new ArrayList<>();
        }

        // Sorts the candidate list in place, so its elements must be mutually comparable. A null
        // list is posted as an empty one.
        Collections.sort(sortedCandidates);
        otherSelection.floors.postValue(sortedCandidates);
    }

    /** The views of all the floor info's groups and sub-graphs. */
    private static List<DataView> views(FloorInfo floorInfo) {
        List<DataView> views = new ArrayList<>();
        for (DataGroup group : floorInfo.getGroups()) {
            for (DataSubGraph subGraph : group.getSubGraphs()) {
                views.addAll(subGraph.getViews());
            }
        }
        return views;
    }

    /**
     * Removes the layer this class last added, then adds a DataViewLayer for the given view. A
     * null view or a missing context leaves no layer.
     */
    public final void showLayer(DataView dataView) {
        DataViewLayer layer = this.layer;
        MapComponent mapComponent = this.mapComponent;
        if (layer != null) {
            mapComponent.removeLayer(this.layer);
            this.layer = null;
        }

        if (dataView != null && this.context != null) {
            this.layer = new DataViewLayer(dataView, this.context);
            mapComponent.addLayer(this.layer);
        }
    }
}
