/*
 * Map overlay variant that uses a multi-state toggle for the basic map mode and a separate mode
 * button that opens mode selection. bindToScreen registers a screen listener, binds the toggle to
 * the mode holder, shows the mode button only when there is something to choose, and refreshes the
 * map helper. onModeSelected syncs the toggle back to the MAP mode when that mode is available.
 */
package de.talnolor.maps.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.maps.data.MapViewState;
import de.talnolor.maps.model.MapModeHolder;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.ui.view.MultiStateToggleButton;

public class DefaultMapContentToggle extends DefaultMapContent {

    private MultiStateToggleButton basicModeToggle;
    MapScreenListener screenListener;
    private View modeButton;

    public DefaultMapContentToggle(Context context) {
        super(context);
        setupViews();
    }

    public DefaultMapContentToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public DefaultMapContentToggle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    @Override
    protected void setupViews() {
        // Lets children draw into this view's padding area.
        setClipToPadding(false);
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_default_map_content_toggle, this, true);
        basicModeToggle = (MultiStateToggleButton) findViewById(R.id.button_map_basic_mode);
        modeButton = findViewById(R.id.button_map_mode);
        if (modeButton != null) {
            // The click listener is attached once during setup, not on each bind.
            modeButton.setOnClickListener(new ModeButtonClickListener(this));
        }
        super.setupViews();
    }


    @Override
    public void bindToScreen(BasicMapScreen screen, MapModeHolder modeHolder, MapViewState state) {
        super.bindToScreen(screen, modeHolder, state);
        BasicMapScreen fragment = (screenReference != null) ? screenReference.get() : null;
        if (fragment != null) {
            // A new listener is created for each bind and registered with the referenced screen.
            screenListener = new MapScreenListener(fragment);
            fragment.registerListener(screenListener);
        }
        // This runs even without a fragment, so modeHolder must not be null.
        modeHolder.bindToggle(basicModeToggle);

        if (modeButton != null) {
            modeButton.setVisibility(shouldShowModeToggle() ? View.VISIBLE : View.GONE);
        }

        if (fragment != null) {
            // The map helper is refreshed only after the toggle and button have been updated.
            fragment.getMapComponent().getMapHelper().refresh();
        }
    }

    @Override
    public void onModeSelected(@NonNull String mode) {
        super.onModeSelected(mode);
        MapModeHolder modeHolder = (modeHolderReference != null) ? modeHolderReference.get() : null;
        // Only the MAP mode is pushed to the toggle, and only when map mode is available; other
        // modes leave the toggle unchanged.
        if (basicModeToggle != null && "MAP".equals(mode) && modeHolder != null && modeHolder.isMapModeAvailable()) {
            basicModeToggle.setValueByTag(mode);
        }
    }

    private boolean shouldShowModeToggle() {
        BasicMapScreen fragment = (screenReference != null) ? screenReference.get() : null;
        MapModeHolder holder = (modeHolderReference != null) ? modeHolderReference.get() : null;

        if (fragment != null && holder != null) {
            MapViewState state = fragment.getMapViewState();
            // && binds tighter than ||, so this is true if there is more than one mode, if mode
            // selection is enabled, or if a state with mode options exists. For example, one mode
            // with selection disabled but non-null mode options still returns true.
            return holder.getModeCount() > 1 || fragment.isModeSelectionEnabled() || state != null && state.getModeOptions() != null;
        }
        // If either reference is missing or cleared, the mode button is hidden.
        return false;
    }
}
