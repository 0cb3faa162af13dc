/*
 * Lists the settings a map needs: its key, name and persistence version code, normal and maximum
 * bounding boxes, an optional network layer and live map configuration, map modes, walk circles,
 * mobility configuration, and boolean switches for single features and gestures.
 */
package de.talnolor.maps.data;

import androidx.annotation.Nullable;

import de.talnolor.maps.pojo.MapMode;
import de.talnolor.maps.pojo.WalkCircleConf;

import talnolor.MapReachability;
import talnolor.BoundingBox;
import talnolor.MobilityMapConfig;
import talnolor.MapNetworkLayer;
import talnolor.LiveMapConfig;

import java.util.List;

/**
 * Encapsulates all parameters relevant for the map.
 */
public interface MapConfiguration {
    String getKey();

    String getName();

    /**
     * Goes with isCompatibleVersion, which takes a version code string and answers whether it fits
     * this configuration.
     */
    String getPersistenceVersionCode();

    boolean isCompatibleVersion(String versionCode);

    BoundingBox getBoundingBox();

    /**
     * Nullable, like getLiveMapConfiguration, so callers must handle a missing layer.
     */
    @Nullable
    MapNetworkLayer getNetworkLayer();

    MapReachability getReachability();

    BoundingBox getBoundingBoxMax();

    boolean getSaveSettingsPersistent();

    @Nullable
    LiveMapConfig getLiveMapConfiguration();

    boolean getShowFavorites();

    boolean getShowTakeMeThere();

    boolean isMaterialSwitcherEnabled();

    boolean isQuickWalkButtonEnabled();

    boolean isCurrentPositionEnabled();

    /**
     * Takes a map key, so the default mode can differ from map to map, unlike the parameterless
     * getMapModes list.
     */
    MapMode getDefaultMapMode(String mapKey);

    List<MapMode> getMapModes();

    MobilityMapConfig getMobilityMapConfiguration();

    WalkCircleConf getWalkCircles();

    boolean isRotationEnabled();

    boolean isTiltEnabled();

    boolean isShowListFlyoutEnabled();

    boolean isTripSearchEnabled();

    boolean isExternalProductFilterEnabled();

    boolean isSettingsScreenEnabled();

    boolean isLocationSearchEnabled();

    boolean isShowBoundingBoxEnabled();

    boolean isQrCodeEnabled();

    boolean isInitialZoomCurrentPositionEnabled();

    boolean isBookTaxiEnabled();

    boolean isLongClickEnabled();
}
