/*
 * Chooses which indoor floor level the map shows from the locations visible around the viewport
 * center, and keeps the map manager, the floor chooser and the loaded level data in step with it.
 * As a lifecycle observer it adds its listeners on start and removes them on stop. Location
 * changes recompute the levels with the newly added entries; camera moves store the viewport and
 * recompute only while the map manager is not ready. updateFloorLevels picks a location, builds
 * its level list and calls selectLevel, which updates the map manager only when the level id
 * changes.
 */
package de.talnolor.maps.manager;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import de.talnolor.mapping.LocationEntry;
import de.talnolor.mapping.manager.FloorUpdateTask;
import de.talnolor.mapping.manager.ShortcutManager;
import de.talnolor.mapping.component.MapComponent;
import de.talnolor.mapping.data.MapData;
import de.talnolor.mapping.data.MapDataNotifier;
import de.talnolor.mapping.data.ProductLoadTask;
import de.talnolor.mapping.viewport.Viewport;
import de.talnolor.mapping.floor.FloorLevelsHolder;
import de.talnolor.mapping.overlay.MapOverlay;
import de.talnolor.mapping.camera.MapCameraListener;
import de.talnolor.model.FloorInfo;
import de.talnolor.model.FloorLevel;
import de.talnolor.model.IndoorLevel;
import de.talnolor.model.LevelDetails;
import de.talnolor.model.request.LoadError;
import de.talnolor.model.request.floor.DefaultFloorProvider;
import de.talnolor.model.request.floor.FloorLoadCallback;
import de.talnolor.model.request.floor.FloorProvider;
import de.talnolor.maputils.MapUtils;
import de.talnolor.utils.GeoUtils;
import de.talnolor.utils.Utils;

import talnolor.GeoPoint;
import de.talnolor.data.GeoRect;
import de.talnolor.data.Location;
import de.talnolor.maps.floorchooser.FloorChooserView;
import de.talnolor.maps.screen.BasicMapScreen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class IndoorMapLevelManager implements LifecycleObserver {

    public final BasicMapScreen mapScreen;
    public final ShortcutManager mapManager;
    public MapData mapData;
    public Viewport viewport;
    public MapOverlay overlay;
    /**
     * Volatile so a value written by one call of updateFloorLevels is visible to the next call on
     * any thread.
     */
    public volatile Location selectedLocation;

    public MapDataNotifier.Listener locationListener = new LocationsListener();
    public CameraChangeListener cameraListener = new CameraChangeListener();
    /**
     * Level data already loaded, keyed by level id; filled by FloorMapLoadListener and reused when
     * the chooser selects that id again.
     */
    public Map<String, IndoorLevel> loadedLevels = new HashMap<>();
    /**
     * For a ProductLoadTask, a level in loadedLevels is shown straight from the cache. Otherwise
     * the selected level is requested. Any load in progress is cancelled first in both cases. The
     * selection is applied in both cases.
     */
    public FloorChooserView.FloorSelectionListener floorChooserListener = new FloorChooserView.FloorSelectionListener() {
        @Override
        public void onFloorSelected(@Nullable FloorLevel selection) {
            if (mapData instanceof ProductLoadTask) {
                if (selection != null && loadedLevels.containsKey(selection.getId())) {
                    if (loadListener != null) {
                        // The pending request is detached and cancelled so only the cached level
                        // is shown.
                        floorProvider.removeListener(loadListener);
                        floorProvider.cancel();
                        loadListener = null;
                    }
                    mapScreen.removeMapData(mapData);
                    mapScreen.addLocationData(loadedLevels.get(selection.getId()));
                } else {
                    IndoorLevel level = ((ProductLoadTask) mapData).indoorLevel;
                    if (loadListener != null) {
                        floorProvider.removeListener(loadListener);
                        floorProvider.cancel();
                    }
                    // The new listener is kept so a later selection can detach it; a null
                    // selection gives a null id, whose level is never cached.
                    floorProvider.addListener(loadListener = new FloorMapLoadListener(selection != null ? selection.getId() : null));
                    floorProvider.loadLevel(level, null, selection);
                }
            }

            selectLevel(selection);
        }
    };

    public FloorProvider floorProvider;
    public FloorMapLoadListener loadListener;



    public IndoorMapLevelManager(@NonNull BasicMapScreen mapScreen,
                                 @NonNull ShortcutManager mapManager,
                                 @NonNull LifecycleOwner parent) {
        this.mapScreen = mapScreen;
        this.mapManager = mapManager;

        // Registering here makes start and stop follow the parent's lifecycle; without it no
        // listener is ever added.
        parent.getLifecycle().addObserver(this);

        Context context = this.mapScreen.getContext();
        this.floorProvider = new DefaultFloorProvider(context, null);
    }

    /**
     * Does nothing off tablets. Below zoom 12 no location is chosen, so no level is selected and
     * the chooser gets an empty list.
     */
    public static void updateFloorLevels(IndoorMapLevelManager manager, List<LocationEntry> locations) {
        Location currentLocation = null;
        int currentLevel = 0;

        List<FloorLevel> levels = null;

        if (manager.mapScreen.getContext() != null && Utils.isTablet(manager.mapScreen.getContext())) {
            if (manager.viewport != null && !(manager.viewport.getZoom() < 12.0F)) {
                for (LocationEntry le : locations) {
                    Location loc = le == null ? null : le.location;
                    if (loc == null) {
                        continue;
                    }

                    // The main mast, when present, supplies the floor info instead of the location
                    // itself.
                    Location m = loc.getMainMast() != null ? loc.getMainMast() : loc;
                    FloorInfo floorInfo = m.getFloorInfo();

                    if (floorInfo == null) {
                        continue;
                    }

                    List<FloorLevel> fl = floorInfo.getLevels();
                    // One pass finds the lowest levelIndex, counts runs of equal groupId and notes
                    // whether any level differs from zero in group or index. Runs are counted per
                    // change, so the group order A, B, A gives 3.
                    int modLevel = Integer.MAX_VALUE;
                    boolean containsValues = false;
                    int lastGroup = Integer.MIN_VALUE;
                    int groupCount = 0;

                    for (FloorLevel level : fl) {
                        if (level == null) {
                            continue;
                        }
                        if (level.groupId != lastGroup) {
                            groupCount += 1;
                            lastGroup = level.groupId;
                        }
                        modLevel = Math.min(modLevel, level.levelIndex);
                        if (level.groupId != 0 || level.levelIndex != 0) {
                            containsValues = true;
                        }
                    }

                    if (!containsValues || groupCount > 1) {
                        continue;
                    }

                    // The location is skipped if every level at the lowest index has floorNumber
                    // 0. Example: indexes 1 and 2 with floorNumber 0 at index 1 skip it;
                    // floorNumber -1 at index 1 keeps it.
                    boolean groundfloor = true;
                    for (FloorLevel level : fl) {
                        if (level != null && level.levelIndex == modLevel && level.floorNumber != 0) {
                            groundfloor = false;
                        }
                    }

                    // Among candidates the one nearest the viewport center wins; on equal distance
                    // the earlier one stays.
                    if (groundfloor || (currentLocation != null && manager.distanceFrom(m) >= manager
                            .distanceFrom(currentLocation))) {
                        continue;
                    }

                    currentLocation = m;
                    currentLevel = modLevel;
                }

                // Without a visible candidate, the earlier selection is kept while it is within
                // 2000 of the center, using its lowest level index; otherwise it is cleared. With
                // no viewport the distance is Long.MAX_VALUE, so it is cleared.
                if (currentLocation == null && manager.selectedLocation != null) {
                    if (manager.distanceFrom(manager.selectedLocation) < 2000) {
                        FloorInfo floorInfo = manager.selectedLocation.getFloorInfo();

                        if (floorInfo != null) {
                            int modLevel = Integer.MAX_VALUE;

                            // As in the loop above, null level entries are skipped here.
                            for (FloorLevel level : floorInfo.getLevels()) {
                                if (level == null) {
                                    continue;
                                }
                                // If every level is null, modLevel stays Integer.MAX_VALUE, no
                                // level matches below and the list ends up empty.
                                modLevel = Math.min(modLevel, level.levelIndex);
                            }

                            currentLocation = manager.selectedLocation;
                            currentLevel = modLevel;
                        }
                    } else {
                        manager.selectedLocation = null;
                    }
                }

                if (currentLocation != null) {
                    manager.selectedLocation = currentLocation;

                    // Only levels at the chosen index with a non-zero floorNumber go into the
                    // list.
                    levels = new LinkedList<>();
                    FloorInfo floorInfo = currentLocation.getFloorInfo();

                    if (floorInfo != null) {
                        for (FloorLevel l : floorInfo.getLevels()) {
                            if (l != null && l.levelIndex == currentLevel && l.floorNumber != 0) {
                                levels.add(l);
                            }
                        }
                    } else {
                        levels = null;
                    }
                }
            }

            FloorLevelsHolder floorLevelsHolder = manager.mapScreen.floorLevels;
            // One level is selected directly. With several, the holder's current choice is kept if
            // its id is in the list; otherwise the holder is cleared as well. No list, no holder
            // or an empty list select nothing.
            if (levels == null || floorLevelsHolder == null) {
                manager.selectLevel(null);
            } else if (levels.size() == 1) {
                manager.selectLevel(levels.get(0));
            } else if (levels.size() > 1) {
                FloorLevel selectedLevel = floorLevelsHolder.selectedLevelData.getValue();
                boolean contains = false;
                if (selectedLevel != null) {
                    for (FloorLevel level : levels) {
                        if (level.getId().equals(selectedLevel.getId())) {
                            contains = true;
                            break;
                        }
                    }
                }

                if (contains) {
                    manager.selectLevel(floorLevelsHolder.selectedLevelData.getValue());
                } else {
                    floorLevelsHolder.selectedLevelData.postValue(null);
                    manager.selectLevel(null);
                }
            } else {
                manager.selectLevel(null);
            }

            final List<FloorLevel> finalLevels = levels;
            // Gets the same list object that is sorted below; updateIndoorState only checks
            // whether it is empty.
            Utils.runOnUiThread(() -> manager.updateIndoorState(finalLevels));

            if (floorLevelsHolder != null) {
                // The chooser always gets a list, empty when no level applies, sorted by
                // FloorLevel's natural order.
                if (levels == null) {
                    levels = new ArrayList<>();
                }
                Collections.sort(levels);
                floorLevelsHolder.levelListData.postValue(levels);
            }
        }
    }

    /**
     * Returns the added entries unfiltered, then the mapData entries whose point lies inside the
     * viewport bounds. Without two non-null bounds only the added entries are returned, and
     * nothing removes an entry found in both sources.
     */
    public static List<LocationEntry> collectVisibleLocations(IndoorMapLevelManager mapLevelManager, Vector<LocationEntry> added) {
        List<LocationEntry> res = new LinkedList<>();

        if (added != null) {
            res.addAll(added);
        }
        if (mapLevelManager.mapData != null) {
            Vector<LocationEntry> sls = mapLevelManager.mapData.getLocations();
            GeoPoint[] bounds = mapLevelManager.viewport != null ? mapLevelManager.viewport.getBounds() : null;

            if (bounds != null && bounds.length == 2 && bounds[0] != null && bounds[1] != null) {
                for (LocationEntry le : sls) {
                    if (MapUtils.containsPoint(le.location.getPoint(), new GeoRect(bounds[1], bounds[0]))) {
                        //noinspection UnnecessaryLocalVariable
                        LocationEntry e = le;
                        res.add(e);
                    }
                }
            }
        }

        return res;
    }

    /**
     * Long.MAX_VALUE when either point is missing, so such a location never replaces a found
     * candidate and fails the 2000 check.
     */
    public final long distanceFrom(Location loc) {
        GeoPoint point = loc.getPoint();
        GeoPoint referencePoint = this.viewport != null ? this.viewport.getCenter() : null;

        if (point == null || referencePoint == null) {
            return Long.MAX_VALUE;
        }

        return GeoUtils.distance(point, referencePoint);
    }

    public void updateIndoorState(List<FloorLevel> levels) {
        // The map's own indoor display gets true exactly when no level list applies, that is, when
        // the list is null or empty.
        boolean indoorEnabled = levels == null || levels.size() == 0;

        MapComponent mapComponent = mapScreen.mapComponent;
        if (mapComponent != null) {
            mapComponent.setIndoorEnabled(indoorEnabled);
        }
    }

    /**
     * Always stores the new level, but calls mapManager.update() and posts a FloorUpdateTask only
     * on a change. Example: current id L1 and new id L1 store the new object without an update;
     * null after L1, or L2 after L1, trigger one.
     */
    public final void selectLevel(@Nullable FloorLevel newLevel) {
        boolean newLevelId = newLevel != null ? (mapManager.currentLevel == null || !newLevel.getId().equals
                (mapManager.currentLevel.getId())) : mapManager.currentLevel != null;
        mapManager.currentLevel = newLevel;

        if (newLevelId) {
            mapManager.update();

            FloorUpdateTask task = new FloorUpdateTask(this, newLevel);
            Utils.runOnUiThread(task);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        mapManager.listeners.add(locationListener);
        mapScreen.cameraDispatcher.addListener(cameraListener);
        FloorChooserView floorChooser = mapScreen.floorChooser;
        if (floorChooser != null) {
            floorChooser.selectionListeners.add(floorChooserListener);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        mapManager.listeners.remove(locationListener);
        mapScreen.removeMapListener(cameraListener);
        FloorChooserView floorChooser = mapScreen.floorChooser;
        if (floorChooser != null) {
            floorChooser.selectionListeners.remove(floorChooserListener);
        }
    }

    public class CameraChangeListener extends MapCameraListener {

        @Override
        public void onCameraChanged(@NonNull Viewport viewport) {
            IndoorMapLevelManager.this.viewport = viewport;

            // While the map manager reports ready, only the viewport is stored, and it is used by
            // the next location change.
            if (!mapManager.isReady()) {
                List<LocationEntry> els = collectVisibleLocations(IndoorMapLevelManager.this, null);
                updateFloorLevels(IndoorMapLevelManager.this, els);
            }
        }
    }

    public class LocationsListener implements MapDataNotifier.Listener {

        @Override
        public void onLocationsChanged(Vector<LocationEntry> added) {
            List<LocationEntry> vl = collectVisibleLocations(IndoorMapLevelManager.this, added);
            updateFloorLevels(IndoorMapLevelManager.this, vl);
        }

        @Override
        public void onClear() {
        }

        @Override
        public void onError() {
        }
    }

    public class FloorMapLoadListener extends FloorLoadCallback {

        public String levelId;

        public FloorMapLoadListener(String levelId) {
            this.levelId = levelId;
        }

        @Override
        public void onLoadError(LoadError error) {
            Utils.runOnUiThread(() -> {
                Context context = mapScreen.getContext();
                if (context != null) {
                    String message = MapUtils.errorMessage(context, error);
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onLevelLoaded(IndoorLevel level, LevelDetails details) {
            // The first level loaded for an id is kept and later loads do not replace it; a null
            // id is not cached.
            if (levelId != null && !loadedLevels.containsKey(levelId)) {
                loadedLevels.put(levelId, level);
            }

            // mapData is read when the task runs, so whatever data is current then is removed
            // before the level is added.
            Utils.runOnUiThread(() -> {
                mapScreen.removeMapData(mapData);
                mapScreen.addLocationData(level);
            });
        }
    }
}
