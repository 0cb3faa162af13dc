/*
 * Map overlay variant that inflates a layout with a mode button, a live-map button and an
 * augmented reality button. bindToScreen runs the base binding, binds both buttons to the
 * referenced screen when it is still available, and then shows or hides the AR button from the
 * view state. showPermissionDialog opens the location settings dialog when the network checker
 * reports access as granted. Otherwise it starts a permission request, but only when the hosting
 * activity is a PermissionActivity.
 */
package de.talnolor.maps.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.app.permission.NetworkChecker;
import de.talnolor.app.permission.PermissionActivity;
import de.talnolor.app.permission.PermissionHelper;
import de.talnolor.app.permission.PermissionRequest;
import de.talnolor.framework.LocationSettingsDialog;
import de.talnolor.maps.data.MapViewState;
import de.talnolor.maps.model.MapModeHolder;
import de.talnolor.maps.screen.BasicMapScreen;

public class DefaultMapContentDialog extends DefaultMapContent {

    private ModeImageButton modeButton;
    private LiveMapButton liveMapButton;

    public DefaultMapContentDialog(Context context) {
        super(context);
        setupViews();
    }

    public DefaultMapContentDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public DefaultMapContentDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    @Override
    protected void setupViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_default_map_content_dialog, this, true);
        modeButton = (ModeImageButton) findViewById(R.id.button_map_mode);
        // Either button may be absent from the layout, which the null checks in bindToScreen allow
        // for.
        liveMapButton = (LiveMapButton) findViewById(R.id.button_map_live_map);

        super.setupViews();
    }

    @Override
    public void bindToScreen(BasicMapScreen screen, MapModeHolder modeHolder, MapViewState state) {
        super.bindToScreen(screen, modeHolder, state);
        // screenReference is read after the base binding; if it is null or cleared, both buttons
        // stay unbound.
        BasicMapScreen fragment = (screenReference != null) ? screenReference.get() : null;
        if (fragment != null) {
            if (modeButton != null) {
                // The button is bound to the referenced fragment but takes its mode configuration
                // from the screen argument.
                modeButton.bind(fragment, modeHolder, state, screen.getModeConfiguration());
            }
            if (liveMapButton != null) {
                liveMapButton.bind(fragment, state);
            }
        }

        // This runs even when no fragment is available, so the AR button follows the state in
        // every case.
        updateArAvailability(state);
    }

    private void updateArAvailability(MapViewState state) {
        View button = findViewById(R.id.button_map_augmented_reality);
        if (button != null) {
            if (state.isAugmentedRealityEnabled()) {
                button.setVisibility(View.VISIBLE);
                // Each call installs a new listener that holds this view.
                button.setOnClickListener(new ArButtonClickListener(this));
            } else {
                button.setVisibility(View.GONE);
            }
        }
    }

    final void showPermissionDialog() {
        NetworkChecker networkChecker = new NetworkChecker(getContext());
        BasicMapScreen fragment = (screenReference != null) ? screenReference.get() : null;
        // If access is already granted, the settings dialog opens directly. If it is not granted
        // and the activity is not a PermissionActivity, nothing happens.
        if (networkChecker.isGranted()) {
            LocationSettingsDialog.show(getContext());
        } else if (fragment != null && fragment.getActivity() instanceof PermissionActivity) {
            new PermissionRequest(fragment, networkChecker, new PermissionHelper(fragment.getActivity()), new MapPermissionCallback(this)).execute();
        }
    }

}
