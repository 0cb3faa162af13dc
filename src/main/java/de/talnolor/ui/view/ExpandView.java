package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.talnolor.android.R;

import talnolor.WidgetKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical container with a header and two content lists, collapsed and expanded, with optional
 * horizontal dividers chosen by the three DividerMode settings.
 */
public class ExpandView extends LinearLayout {

    public static final int dividerTagId = R.id.tag_divider;
    public final ArrayList stateListeners;
    public ViewGroup headerView;
    public ExpandContentProvider contentProvider;
    public List<View> collapsedViews = null;
    public List<View> expandedViews = null;

    public boolean expanded = false;
    public OnClickListener clickListener = null;
    public boolean clickable = false;

    public DividerMode titleDividerMode = DividerMode.NEVER;
    public DividerMode contentDividerMode = DividerMode.NEVER;
    public DividerMode lastDividerMode = DividerMode.NEVER;

    /**
     * Creates a new ExpandView.
     *
     * @param context the context of your application
     */
    public ExpandView(Context context) {
        super(context);
        stateListeners = new ArrayList();
        setOrientation(LinearLayout.VERTICAL);
        setClickable(false);
        // The attributes are read from the theme with no AttributeSet, so only theme values or the
        // NEVER defaults apply; an unknown integer makes fromValue throw.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(null, R.styleable.ExpandView, 0,
                0);
        // Read the divider modes from the theme.
        try {
            titleDividerMode = DividerMode.fromValue(
                a.getInteger(R.styleable.ExpandView_title_divider_mode, DividerMode.NEVER.value));
            contentDividerMode = DividerMode.fromValue(
                a.getInteger(R.styleable.ExpandView_content_divider_mode, DividerMode.NEVER.value));
            lastDividerMode = DividerMode.fromValue(
                a.getInteger(R.styleable.ExpandView_last_divider_mode, DividerMode.NEVER.value));
        } finally {
            a.recycle();
        }
    }

    /**
     * Appends the views in order and inserts the title divider before them and content dividers
     * after them, all tagged so updateContent can find and remove them.
     */
    public final void addDividers(List<View> views) {

        boolean showOnlyExpanded = expanded && titleDividerMode == DividerMode.EXPANDED_ONLY;
        boolean showOnlyCollapsed = !expanded && titleDividerMode == DividerMode.COLLAPSED_ONLY;
        boolean showAllways = titleDividerMode == DividerMode.ALLWAYS;

        // The title divider is skipped for an empty list so no lone divider appears under the
        // header.
        if ((showOnlyExpanded || showOnlyCollapsed || showAllways) && views.size() > 0) {
            // Add the title divider if needed
            View divider = LayoutInflater.from(getContext()).inflate(R.layout.haf_divider_horizontal, this, false);
            divider.setTag(dividerTagId, "divider");
            addView(divider);
        }
        for (int i = 0; i < views.size(); i++) {
            View content = views.get(i);
            // A view may still belong to another parent from an earlier build; addView would throw
            // unless it is detached first.
            if (content.getParent() != null) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            addView(content);

            showOnlyExpanded = expanded && contentDividerMode == DividerMode.EXPANDED_ONLY;
            showOnlyCollapsed = !expanded && contentDividerMode == DividerMode.COLLAPSED_ONLY;
            showAllways = contentDividerMode == DividerMode.ALLWAYS;

            // Add the content dividers if needed
            if ((showOnlyExpanded || showOnlyCollapsed || showAllways)
                && i < views.size() - 1
                || i == views.size() - 1 && shouldShowLastDivider()) {

                View divider = LayoutInflater.from(getContext()).inflate(R.layout.haf_divider_horizontal, this, false);
                divider.setTag(dividerTagId, "divider");
                // Links the divider to the view above it so onMeasure can copy that view's
                // visibility.
                divider.setTag(R.id.tag_divider_previous_view, content);
                addView(divider);
            }
        }
    }

    /**
     * Recreates the header view and rebuilds the content.
     */
    public final synchronized void refreshHeader() {
        if (contentProvider == null) {
            return;
        }
        ViewGroup newHeader = contentProvider.createHeaderView();

        // Only a different header instance is swapped in, and it goes to index 0 so it stays above
        // the content.
        if (headerView == null || headerView != newHeader) {
            removeView(headerView);
            if (newHeader != null) {
                addView(newHeader, 0);
            }
        }
        headerView = newHeader;

        if (collapsedViews != null) {
            for (View v : collapsedViews) {
                removeView(v);
            }
        }
        // Both lists are cleared so updateContent asks the provider for new content views.
        collapsedViews = null;

        if (expandedViews != null) {
            for (View v : expandedViews) {
                removeView(v);
            }
        }
        expandedViews = null;

        updateContent();
    }

    /**
     * Adds clickListeners to content views if the view is clickable
     */
    public final void attachClickListeners() {
        if (!clickable) {
            return;
        }
        if (collapsedViews != null) {
            for (int i = 0; i < collapsedViews.size(); i++) {
                collapsedViews.get(i).setOnClickListener(clickListener);
            }
        }
        if (expandedViews != null) {
            for (int i = 0; i < expandedViews.size(); i++) {
                expandedViews.get(i).setOnClickListener(clickListener);
            }
        }
    }

    public final boolean shouldShowLastDivider() {
        return (lastDividerMode == DividerMode.ALLWAYS) || (lastDividerMode == DividerMode.EXPANDED_ONLY && expanded)
            || (lastDividerMode == DividerMode.COLLAPSED_ONLY && !expanded);
    }

    /**
     * Rebuilds the content views and dividers for the current expansion state.<br/>
     * The collapsed or expanded views are created on first use.
     */
    public final void updateContent() {
        if (contentProvider == null) {
            return;
        }

        // Remove all existing dividers
        List<View> dividers = new ArrayList();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ("divider".equals(child.getTag(dividerTagId))) {
                dividers.add(getChildAt(i));
            }
        }

        for (View view : dividers) {
            removeView(view);
        }

        // Each list is built once by the provider on first use and kept; switching state only
        // removes the other list's views before re-adding this one with dividers.
        if (!expanded) {
            if (collapsedViews == null) {
                collapsedViews = contentProvider.createCollapsedViews();
                attachClickListeners();
            }
            if (expandedViews != null) {
                for (View v : expandedViews) {
                    removeView(v);
                }
            }
            addDividers(collapsedViews);
        } else {
            if (expandedViews == null) {
                expandedViews = contentProvider.createExpandedViews(this);
                attachClickListeners();
            }
            if (collapsedViews != null) {
                for (View v : collapsedViews) {
                    removeView(v);
                }
            }
            addDividers(expandedViews);
        }
    }

    /**
     * Check if the view is clickable.<br/>
     * Only the clickable state of the headerView is taken into account.
     *
     * @return Returns {@code true} if the header view element is clickable, otherwise {@code false}
     */
    @Override
    public final boolean isClickable() {
        return headerView != null && headerView.isClickable();
    }

    /**
     * Overridden to give dividers the visibility of the view above them and to hide a
     * trailing divider if no last divider is wanted.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A divider whose previous view is hidden is hidden too, so no dividers stack up around
        // gone content.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            View previousView = (View) v.getTag(R.id.tag_divider_previous_view);
            if (previousView != null) {
                v.setVisibility(previousView.getVisibility());
            }
        }
        // Hide the last divider view if required.
        if (!shouldShowLastDivider()) {
            // Walks from the end to the last visible child and hides it only if it is a divider;
            // the check uses the same string literal the dividers are tagged with.
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {

                    if (child.getTag(dividerTagId) == "divider") {
                        child.setVisibility(GONE);
                    }
                    break;
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * @param mode The divider display mode for the contents-dividers.
     */
    public void setContentDividerMode(DividerMode mode) {
        DividerMode oldMode = contentDividerMode;
        contentDividerMode = mode;
        // Changing a divider mode rebuilds the header and content so the dividers match the new
        // mode.
        if (oldMode != mode) {
            refreshHeader();
        }
    }

    /**
     * Set the expansion-state and if changed update listeners and provider.
     *
     * @param expanded This wants to be the expanded state.
     */
    public final synchronized void setExpanded(boolean expanded) {
        // Listeners are notified only on a real change, after the content has been rebuilt.
        if (this.expanded == expanded) {
            return;
        }

        this.expanded = expanded;
        if (headerView instanceof ExpandableView) {
            ((ExpandableView) headerView).setExpanded(expanded);
        }
        updateContent();
        for (ExpandStateListener listener : (ArrayList<ExpandStateListener>) stateListeners) {
            listener.onExpandChanged(expanded);
        }
    }

    /**
     * @param mode The divider display mode for the divider after the last content view.
     */
    public void setLastDividerMode(DividerMode mode) {
        DividerMode oldMode = lastDividerMode;
        lastDividerMode = mode;
        if (oldMode != mode) {
            refreshHeader();
        }
    }

    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        if (headerView != null) {
            headerView.setOnClickListener(clickListener);
        }
        attachClickListeners();
    }

    /**
     * @param mode The divider display mode for the header-dividers.
     */
    public void setTitleDividerMode(DividerMode mode) {
        DividerMode oldMode = titleDividerMode;
        titleDividerMode = mode;
        if (oldMode != mode) {
            refreshHeader();
        }
    }

    public enum DividerMode {
        NEVER(0), ALLWAYS(1), EXPANDED_ONLY(2), COLLAPSED_ONLY(3);

        public final int value;

        DividerMode(int value) {
            this.value = value;
        }

        /**
         * Maps a theme integer to a mode; any value other than 0 to 3 throws
         * IllegalArgumentException.
         */
        public static DividerMode fromValue(int id) {
            for (DividerMode value : DividerMode.values()) {
                if (value.value == id) {
                    return value;
                }
            }
            throw new IllegalArgumentException(WidgetKeys.format(id, "Invalid DividerMode! ID was "));
        }
    }

    /**
     * ButtonClickListener for the header view.
     */
    public abstract static class ExpandToggleListener implements OnClickListener {
        public final ExpandView expandView;

        public ExpandToggleListener(ExpandView expandView) {
            this.expandView = expandView;
        }

        @Override
        public final void onClick(View v) {
            // The state is flipped before the callback, so newState is the state after the toggle.
            this.expandView.setExpanded(!this.expandView.expanded);

            View rightActionButton = v.findViewById(R.id.button_right_action);

            onExpandToggled(rightActionButton, expandView, this.expandView.expanded);
        }

        public abstract void onExpandToggled(View rightActionButton,
                                             ExpandView expandView, boolean newState);
    }

    /**
     * Callback to fill the expandView with content
     */
    public interface ExpandContentProvider {

        /**
         * Creates the header view which will always be shown at the top of the ExpandView.
         * <p>If null is returned, no header is added.</p>
         *
         * @return a ViewGroup that contains the contents of the header, or null
         */
        ViewGroup createHeaderView();

        /**
         * Creates detailed views which will be shown if the ExpandView is collapsed.
         *
         * @return a ArrayList that contains the contents of the collapsed state
         */
        ArrayList createCollapsedViews();

        /**
         * Creates detailed views which will be shown if the ExpandView is expanded.
         *
         * @param expandView The ExpandView that we fill with content.
         * @return a List that contains the contents of the expanded state
         */
        List createExpandedViews(ExpandView expandView);
    }

    /**
     * Listener for change of the expansion-state.
     */
    public interface ExpandStateListener {

        /**
         * Called from the View, if the expansion state has really changed.
         *
         * @param expanded {@code true}, if the state has changed to expanded.
         */
        void onExpandChanged(boolean expanded);
    }

}
