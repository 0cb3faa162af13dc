/*
 * Shows a search button row whose offline option depends on global configuration. In hybrid search
 * mode with offline paths configured, it shows either an offline switch (global offline switch on)
 * or a separate offline search button (switch off and offline data available) beside the default
 * button. updateViews recomputes visibility and switch state from MainConfig, AppPreferences and
 * offlineAvailable, and runs at construction, on becoming visible and when offline availability
 * changes. In the layout editor the checks return fixed values and no views are wired.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

import de.talnolor.android.R;
import de.talnolor.app.AppPreferences;
import de.talnolor.app.MainConfig;
import de.talnolor.utils.ViewUtils;

import talnolor.ClickDispatcher4;
import talnolor.OfflineSwitchListener;
import talnolor.ResetClickListener2;

/**
 * Compound button for online/offline search call-to-action
 */
public class OnlineOfflineSearchButton extends LinearLayout {

    public interface SearchListener {
        /**
         * offlineSearch tells whether an offline search was requested.
         */
        void onSearchRequested(boolean offlineSearch);
    }

    public SearchListener searchListener;
    public SwitchMaterial offlineSwitch;
    public View offlineGroup;
    public Button offlineButton;
    public Button defaultButton;
    /**
     * 0 means no color was given, and the default button keeps the layout's color.
     */
    public int buttonTextColor;
    public boolean offlineAvailable;
    public boolean compact;

    public OnlineOfflineSearchButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            final TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.OnlineOfflineSearchButton, 0, 0);
            try {
                // With attrs null both keep their defaults, false and 0.
                compact = a.getBoolean(R.styleable.OnlineOfflineSearchButton_compact, false);
                buttonTextColor = a.getColor(R.styleable.OnlineOfflineSearchButton_buttonTextColor, 0);
            } finally {
                a.recycle();
            }
        }

        setOrientation(LinearLayout.HORIZONTAL);

        final LayoutInflater inflater = LayoutInflater.from(getContext());

        // The two layouts must offer the same ids and tag, as the lookups below serve both.
        final int layoutId = compact
                ? R.layout.haf_view_online_offline_search_button_compact
                : R.layout.haf_view_online_offline_search_button;
        inflater.inflate(layoutId, this, true);

        if (!isInEditMode()) {

            offlineSwitch = (SwitchMaterial) findViewWithTag("id_check_offline");

            offlineGroup = findViewById(R.id.group_check_offline);

            offlineButton = (Button) findViewById(R.id.button_search_offline);
            defaultButton = (Button) findViewById(R.id.button_search_default);

            if (defaultButton != null && buttonTextColor != 0) {
                defaultButton.setTextColor(buttonTextColor);
            }

            // Update Views
            updateViews();

            // Attach listeners
            if (offlineSwitch != null) {
                offlineSwitch.setOnCheckedChangeListener(new OfflineSwitchListener());
            }
            if (offlineButton != null) {
                offlineButton.setOnClickListener(new ResetClickListener2(1, this));
            }
            // Not null-checked, so both layouts must contain R.id.button_search_default.
            defaultButton.setOnClickListener(new ClickDispatcher4(0, this));

        }

    }

    /**
     * Edit mode reports the switch as on, so the preview shows the switch group.
     */
    public final boolean isOfflineSwitchOn() {
        if (isInEditMode()) {
            return true;
        }

        return MainConfig.INSTANCE.getBoolean("GLOBAL_OFFLINE_SWITCH", false);
    }

    public final boolean isHybridSearchVisible() {
        if (isInEditMode()) {
            return true;
        }

        // Needs hybrid search mode and configured offline paths.
        if (MainConfig.INSTANCE.getSearchMode() != MainConfig.SearchMode.HYBRID) {
            return false;
        }

        return MainConfig.INSTANCE.getOfflinePaths() != null;
    }

    public final boolean isOfflineSearchChecked() {
        if (isInEditMode()) {
            return false;
        }

        // Checked only when the switch is shown and the stored preference is offline.
        return isHybridSearchVisible() && isOfflineSwitchOn()
                && AppPreferences.getInstance().isOffline();
    }

    public final void updateViews() {
        // The button and the switch never show together: the button needs the global switch off,
        // the switch group needs it on; offlineAvailable gates only the button.
        final boolean showOfflineButton = isHybridSearchVisible() && !isOfflineSwitchOn() && offlineAvailable;
        ViewUtils.setVisible(offlineButton, showOfflineButton);

        if (offlineSwitch != null) {
            ViewUtils.setVisible(offlineGroup, isHybridSearchVisible() && isOfflineSwitchOn());
            ViewUtils.setVisible(offlineSwitch, isHybridSearchVisible() && isOfflineSwitchOn());
            offlineSwitch.setChecked(isOfflineSearchChecked());
        }
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Reapplies configuration that may have changed while the view was hidden.
        if (visibility == VISIBLE) {
            updateViews();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Passes the state to every direct child through ViewUtils.
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            ViewUtils.setEnabled(child, enabled);
        }
    }

    public void setOfflineAvailable(boolean offlineAvailable) {
        // Refreshes only on a real change; since the field starts false, the offline button stays
        // hidden until true is set.
        if (this.offlineAvailable != offlineAvailable) {
            this.offlineAvailable = offlineAvailable;
            updateViews();
        }
    }

    public void setOnSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

    public static final int DEFAULT_MODE = 0;

}
