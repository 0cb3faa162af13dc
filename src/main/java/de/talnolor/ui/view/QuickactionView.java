/*
 * Inflates a fixed set of quick action buttons into a flex layout. On each bindState call it shows
 * or hides them and arranges their dividers and line breaks. bindState lists the visible buttons
 * in a fixed order and turns every divider on. It then either drops all horizontal dividers for a
 * single line or calls wrapLineAt to start a second line at an index that depends on the count.
 * The per-button setters touch only buttons the inflated layout contains, and the static
 * textNextToIconEnabled is shared by all instances and rewritten by every constructor.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.google.android.flexbox.FlexboxLayout;

import de.talnolor.android.R;
import de.talnolor.utils.ViewUtils;

import talnolor.FeatureFlags;

import java.util.ArrayList;

public class QuickactionView extends FlexboxLayout {

    /**
     * Read from the maxItemsInLine attribute and set to Integer.MAX_VALUE when it is missing, so
     * bindState then always takes the single-line branch.
     */
    public final int maxItemsInLine;
    public final de.talnolor.ui.view.QuickActionButton exportButton;
    public final QuickActionButton pushButton;
    public final QuickActionButton calendarButton;
    public final QuickActionButton mapButton;
    public final QuickActionButton navigateButton;
    public final QuickActionButton saveButton;
    public final QuickActionButton extContentTariffsButton;
    public boolean pushUnavailable;
    /**
     * Static, so the value from the most recently constructed view applies to every instance; it
     * is true only when both this view's attribute and the feature flag are true.
     */
    public static boolean textNextToIconEnabled;

    public QuickactionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Load attributes
        Resources.Theme theme = getContext().getTheme();
        TypedArray ta = theme.obtainStyledAttributes(attrs, R.styleable.QuickActionView, 0, 0);
        boolean requestTextNextToIconEnabled;
        try {
            requestTextNextToIconEnabled = ta.getBoolean(
                    R.styleable.QuickActionView_textNextToIconFlag, false);
            // Both values must be read before recycle runs in the finally block, because the
            // TypedArray cannot be used after that.
            maxItemsInLine = ta.getInt(R.styleable.QuickActionView_maxItemsInLine,
                    Integer.MAX_VALUE);
        } finally {
            ta.recycle();
        }
        textNextToIconEnabled = requestTextNextToIconEnabled
                && FeatureFlags.instance.getBoolean("DETAILS_QUICK_ACTION_TEXT_NEXT_TO_ICON", false);

        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the inflated buttons become children of this view and the
        // findViewById calls below can reach them; a button whose id is missing from the layout
        // stays null.
        inflater.inflate(R.layout.haf_view_quickaction, this, true);

        pushButton = findViewById(R.id.button_push);
        exportButton = findViewById(R.id.button_export);
        calendarButton = findViewById(R.id.button_calendar);
        mapButton = findViewById(R.id.button_map);
        navigateButton = findViewById(R.id.button_start_navigation);
        saveButton = findViewById(R.id.button_action_favorite);
        extContentTariffsButton = findViewById(R.id.button_ext_content_tariffs);
    }

    /**
     * Starts a new line at index: the button there gets u set to true and its params reapplied,
     * the button before it loses its vertical divider, and every button from index onward loses
     * its horizontal divider. index must be at least 1 and below buttons.size(), since both index
     * and index - 1 are read.
     */
    public static void wrapLineAt(int index, ArrayList<QuickActionButton> buttons) {
        QuickActionButton button = buttons.get(index);
        FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) button.getLayoutParams();
        layoutParams.u = true;
        // Reapplying the params is what makes the layout pick up the changed value.
        button.setLayoutParams(layoutParams);
        buttons.get(index - 1).setVerticalDivider(false);
        for (int i = index; i < buttons.size(); i++) {
            buttons.get(i).setHorizontalDivider(false);
        }
    }

    public final void bindState(QuickactionState state) {

        ViewUtils.setVisible(navigateButton, state.isNavigateVisible());
        ViewUtils.setVisible(mapButton, state.isMapVisible());
        ViewUtils.setVisible(exportButton, state.isExportVisible());
        ViewUtils.setVisible(calendarButton, state.isCalendarVisible());
        ViewUtils.setVisible(saveButton, state.isSaveVisible());
        ViewUtils.setVisible(pushButton, state.isPushVisible());
        ViewUtils.setVisible(extContentTariffsButton, state.isExtContentTariffsVisible());

        // Only the tariffs label is null-checked here; its text is taken from the state on every
        // bind.
        if (extContentTariffsButton != null) {
            extContentTariffsButton.setText(state.getExtContentTariffsText());
        }

        // The list order (push, export, calendar, map, navigate, save, tariffs) decides which
        // buttons fall onto the second line, because wrapLineAt works on positions in this list.
        ArrayList<QuickActionButton> buttons = new ArrayList<>();

        if (state.isPushVisible()) {
            buttons.add(pushButton);
        }
        if (state.isExportVisible()) {
            buttons.add(exportButton);
        }
        if (state.isCalendarVisible()) {
            buttons.add(calendarButton);
        }
        if (state.isMapVisible()) {
            buttons.add(mapButton);
        }
        if (state.isNavigateVisible()) {
            buttons.add(navigateButton);
        }
        if (state.isSaveVisible()) {
            buttons.add(saveButton);
        }
        if (state.isExtContentTariffsVisible()) {
            buttons.add(extContentTariffsButton);
        }

        // Enable all horizontal and vertical dividers
        for (QuickActionButton button : buttons) {
            // Every divider is reset first because an earlier bindState may have switched some
            // off; without this, dividers removed for an older arrangement would stay hidden.
            button.setHorizontalDivider(true);
            button.setVerticalDivider(true);
        }


        // Wrap lines
        // Examples
        //   8 items: 4 4
        //   7 items: 4 3
        //   6 items: 3 3
        //   5 items: 2 3
        final int size = buttons.size();
        // Example: with maxItemsInLine 4 and three visible buttons the single-line branch runs;
        // with six it calls wrapLineAt(3), so the second line begins at the fourth button.
        if (size <= maxItemsInLine) {
            // Just one line.
            for (QuickActionButton button : buttons) {
                button.setHorizontalDivider(false);
            }
        } else {
            switch (size) {
                case 5:
                    wrapLineAt(2, buttons);
                    break;
                case 6:
                    wrapLineAt(3, buttons);
                    break;
                case 7:
                case 8:
                    wrapLineAt(4, buttons);
                    break;
                // Counts above maxItemsInLine but outside 5 to 8, such as 9, or 3 with a limit of
                // 2, get no explicit break and keep all their dividers.
                default:
                    // Do nothing
                    break;
            }
        }

        // The guard keeps an empty list from reading index -1.
        if (buttons.size() > 0) {
            // Always disable the vertical divider for the last element
            buttons.get(size - 1).setVerticalDivider(false);
        }

        // Hides the whole bar when no button is visible.
        ViewUtils.setVisible(this, buttons.size() > 0);
    }

    public void setPushButtonInSections(boolean inSections) {
        // Each setter checks for null because findViewById returns null for an id the inflated
        // layout lacks.
        if (pushButton != null) {
            // This method and setPushButtonUnavailable both set the push image, so whichever runs
            // last decides the drawable.
            pushButton.setImageDrawable(inSections ? R.drawable.haf_quickaction_section_push : R.drawable.haf_quickaction_push);
        }
    }

    public void setPushButtonState(boolean selected) {
        if (pushButton != null) {
            pushButton.setSelected(selected);
        }
    }

    public void setPushButtonUnavailable(boolean pushUnavailable) {
        // Stored even when the push button is absent.
        this.pushUnavailable = pushUnavailable;
        if (pushButton != null) {
            pushButton.setImageDrawable(pushUnavailable ? R.drawable.haf_quickaction_push_unavailable : R.drawable.haf_quickaction_push);
        }
    }

    public void setPushListener(OnClickListener listener) {
        if (pushButton != null) {
            pushButton.setOnClickListener(listener);
        }
    }

    public void setNavigateButtonState(boolean selected) {
        if (navigateButton != null) {
            navigateButton.setSelected(selected);
        }
    }

    public void setNavigateListener(OnClickListener listener) {
        if (navigateButton != null) {
            navigateButton.setOnClickListener(listener);
        }
    }

    public void setExportListener(OnClickListener listener) {
        if (exportButton != null) {
            exportButton.setOnClickListener(listener);
        }
    }

    public void setCalendarListener(OnClickListener listener) {
        if (calendarButton != null) {
            calendarButton.setOnClickListener(listener);
        }
    }

    public void setMapListener(OnClickListener listener) {
        if (mapButton != null) {
            mapButton.setOnClickListener(listener);
        }
    }

    public void setMapButtonEnabled(boolean enabled) {
        if (mapButton != null) {
            mapButton.setEnabled(enabled);
        }
    }

    public void setSaveListener(OnClickListener listener) {
        if (saveButton != null) {
            saveButton.setOnClickListener(listener);
        }
    }

    public void setSaveButtonState(boolean selected) {
        if (saveButton != null) {
            saveButton.setSelected(selected);
        }
    }

    public void setExtContentTariffsListener(OnClickListener listener) {
        if (extContentTariffsButton != null) {
            extContentTariffsButton.setOnClickListener(listener);
        }
    }

    public static class QuickactionState {
        public boolean isPushVisible() {
            throw null;
        }

        public boolean isMapVisible() {
            throw null;
        }

        public boolean isNavigateVisible() {
            return false;
        }

        public boolean isCalendarVisible() {
            return false;
        }

        public boolean isExportVisible() {
            return false;
        }

        public boolean isSaveVisible() {
            return false;
        }

        public boolean isExtContentTariffsVisible() {
            return false;
        }

        public String getExtContentTariffsText() {
            return null;
        }
    }
}
