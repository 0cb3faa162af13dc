/*
 * Bottom sheet that lets the user switch the live map, network and walk circle layers of a map
 * screen. The constructor inflates the layout and wires each button that exists to a listener.
 * onAttachedToWindow reads the screen's configuration to show or hide each button group and syncs
 * the checked state from the screen's controllers, so mapScreen must be assigned before attach.
 * Toggling a button writes the new state back into the live map controller, network layer or map
 * state holder, and the live map and network buttons also report clicks to Webbug.
 */
package de.talnolor.maps.view;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import core.base.map.live.LiveMapController;
import core.base.map.layer.MapConfiguration;
import core.base.map.layer.MapStateHolder;
import core.base.map.layer.MapStateHolder.WalkCircleEvent;
import core.base.map.layer.NetworkLayer;
import core.base.storage.ProductSelectionListener;
import core.base.storage.Settings;
import core.base.util.ResourceUtils;
import core.base.util.ViewUtils;
import core.support.shared.util.AppUtils;

import de.talnolor.android.R;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.tracking.Webbug;
import de.talnolor.ui.view.MultiStateToggleButton;

/**
 * A materials sheet for a map view. The map screen must be set before the view is attached to a window.
 */
public class MapMaterialBottomSheet extends FrameLayout {

    /**
     * Source of the configuration, live map controller and map state holder; it is dereferenced
     * without a null check in onAttachedToWindow and in all three checked listeners.
     */
    public BasicMapScreen mapScreen;

    /**
     * Each button may be absent from the inflated layout, so every use is guarded by a null check,
     * and a missing button gets no listeners.
     */
    public CompoundButton liveMapButton;
    public CompoundButton networkButton;
    public CompoundButton walkCirclesButton;
    public MultiStateToggleButton materialToggle;

    /**
     * Optional; the close image's click handler set in the constructor does nothing while this is
     * null.
     */
    public View.OnClickListener onCloseClickListener;

    public MapMaterialBottomSheet(Context context) {
        super(context);
        inflate(getContext(), R.layout.haf_view_map_bottom_sheet, this);

        materialToggle =  findViewById(de.talnolor.common.R.id.button_map_material);

        // liveMap
        liveMapButton = findViewById(de.talnolor.common.R.id.button_map_live_map);
        if(liveMapButton != null) {
            liveMapButton.setOnCheckedChangeListener(new LiveMapCheckedListener());
            // For a CompoundButton the click listener runs after the toggle has flipped, so the
            // tracking event sees the new checked state.
            liveMapButton.setOnClickListener(new LayerClickListener(liveMapButton, "livemap"));
        }

        // network
        networkButton = findViewById(de.talnolor.common.R.id.button_map_network);
        if(networkButton != null) {
            networkButton.setOnCheckedChangeListener(new NetworkCheckedListener());
            networkButton.setOnClickListener(new LayerClickListener(networkButton, "routemap"));
        }

        // walk circles
        walkCirclesButton = findViewById(de.talnolor.common.R.id.button_map_walk_circles);
        if(walkCirclesButton != null) {
            // Walk circles get only the state listener and no click tracking.
            walkCirclesButton.setOnCheckedChangeListener(new WalkCircleCheckedListener());
        }

        ViewUtils.setOnClick(findViewById(de.talnolor.common.R.id.image_map_flyout_close), v -> {
            if (onCloseClickListener != null) {
                onCloseClickListener.onClick(v);
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        MapConfiguration cfg = mapScreen.mapConfiguration;

        // hide or show layer buttons based on configuration
        if(liveMapButton != null) {
            boolean liveMapVisible = mapScreen.isLivemapButtonShown();
            ViewUtils.setVisible(findViewById(de.talnolor.common.R.id.group_map_live_map), liveMapVisible);
            if (liveMapVisible) {
                // setChecked fires the checked listener when the value changes, so syncing here
                // can also refresh the live map and run the persisted-state write; when the value
                // already matches, nothing is called.
                liveMapButton.setChecked(mapScreen.liveMapController.liveMapEnabled);
            }
        }

        if(networkButton != null) {
            // The network group is shown only when a network config exists; a null configuration
            // hides it.
            boolean network = cfg != null && cfg.getNetworkConfig() != null;
            ViewUtils.setVisible(findViewById(de.talnolor.common.R.id.group_map_network), network);
            if (network) networkButton.setChecked(mapScreen.liveMapController.networkLayer.enabled);
        }

        if(walkCirclesButton != null) {
            ImageView walkCirclesImage = findViewById(de.talnolor.common.R.id.group_map_walk_circles_image);
            if (walkCirclesImage != null && cfg != null && cfg.getWalkCircleConfig() != null) {
                // The icon is looked up by resource name, with 0 passed as the fallback id.
                walkCirclesImage.setImageResource(ResourceUtils.getIdentifier(getContext(), cfg.getWalkCircleConfig().getIconResName(), 0));
            }
            // Shown only when a walk circle config exists and asks for a toggle button.
            boolean walk = cfg != null && cfg.getWalkCircleConfig() != null && cfg.getWalkCircleConfig().getShowToggleButton();
            ViewUtils.setVisible(findViewById(de.talnolor.common.R.id.group_map_walk_circles), walk);
            if (walk) walkCirclesButton.setChecked(mapScreen.mapStateHolder.walkCirclesEnabled);
        }
    }

    public void setOnCloseClickListener(OnClickListener listener) {
        this.onCloseClickListener = listener;
    }

    /**
     * Reports a layer toggle: added when the checkable is checked at click time, removed
     * otherwise, with layerName as the type. For example, checking the network button sends the
     * layer-added event with type routemap.
     */
    public static class LayerClickListener implements OnClickListener {

        public String layerName;
        public Checkable checkable;

        public LayerClickListener(Checkable checkable, String layerName) {
            this.layerName = layerName;
            this.checkable = checkable;
        }

        @Override
        public void onClick(View v) {
            Webbug.trackEvent(
                    checkable.isChecked() ? "mobilitymap-layer-added" : "mobilitymap-layer-removed",
                    new Webbug.ParamPair("type", layerName)
            );
        }
    }

    /**
     * Applies the toggle to the live map controller and refreshes it only while its screen is
     * shown. It then updates the screen's visibility and, if the configuration asks for it,
     * persists the choice.
     */
    private class LiveMapCheckedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            LiveMapController controller = mapScreen.liveMapController;
            controller.liveMapEnabled = isChecked;
            if (controller.screen.shown) {
                controller.refresh();
            }
            mapScreen.updateVisibility();
            // store the live map state if the configuration asks for it
            LiveMapController current = mapScreen.liveMapController;
            // The value is stored as the string "true" or "false" under livemapenabled, in storage
            // keyed by the network layer's settings id. A null network layer throws before that,
            // and any exception while writing is caught and dropped.
            if (current.screen.mapConfiguration.isLiveMapStatePersisted()) {
                NetworkLayer networkLayer = current.networkLayer;
                if (networkLayer == null) {
                    throw new NullPointerException();
                }
                try {
                    ProductSelectionListener storage = AppUtils.getStorage(networkLayer.context, "livemapsettings_" + networkLayer.settingsId);
                    ((Settings) storage).preferences.edit().putString("livemapenabled", "" + isChecked).apply();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private class NetworkCheckedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            NetworkLayer networkLayer = mapScreen.liveMapController.networkLayer;
            // The flag is set before update() so the update sees the new state.
            networkLayer.enabled = isChecked;
            networkLayer.update();
        }
    }

    private class WalkCircleCheckedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            MapStateHolder mapState = mapScreen.mapStateHolder;
            mapState.walkCirclesEnabled = isChecked;
            // Listeners of the state holder learn of the change through a WalkCircleEvent
            // dispatched after the flag is set.
            mapState.notifier.dispatch(new WalkCircleEvent(mapState, "WALK_CIRCLE"));
        }
    }
}
