/*
 * Builds a category filter from radio buttons, one per event group plus an all-events button that
 * comes from the inflated layout, and shows it as this frame's single child. setEventGroups
 * rebuilds the whole group on each call. It re-checks the button whose group id equals
 * selectedGroupId, so that field must hold the wanted id before the call for a choice to survive a
 * rebuild. All these buttons share filterClickListener, and each carries its group id in a view
 * tag, with null on the all-events button, so a clicked view can be traced back to its group.
 */
package de.talnolor.events;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import de.talnolor.android.events.R;
import de.talnolor.data.request.events.EventGroup;
import de.talnolor.utils.EventResourceProvider;
import de.talnolor.utils.ViewUtils;

import haf.CategoryCheckedChangeListener;
import haf.IndexedClickListener;

import java.util.Collection;

public class EventFilterBar extends FrameLayout {

    /**
     * Replaced by a newly inflated group on every setEventGroups call, and null before the first
     * call.
     */
    public RadioGroup categoryGroup;
    public static final int DEFAULT_SELECTION = 0;

    /**
     * Compared with each group id during a rebuild. Null matches no group, so no group button is
     * checked then.
     */
    @Nullable
    public String selectedGroupId;

    public CategorySelectListener categorySelectListener;
    public FilterChangeListener filterChangeListener;
    /**
     * One instance is shared by every button built here, so the handler must tell buttons apart
     * through the clicked view rather than through separate listeners.
     */
    public View.OnClickListener filterClickListener = new IndexedClickListener(this, 3);

    public EventFilterBar(Context context, AttributeSet attrs) {
        // DEFAULT_SELECTION, which is 0, goes in as the default style attribute, meaning no theme
        // style attribute is applied.
        super(context, attrs, DEFAULT_SELECTION);
    }

    public void setCategorySelectListener(CategorySelectListener listener) {
        this.categorySelectListener = listener;
    }

    public void setEventGroups(Collection<EventGroup> groups) {
        // Drops the previous group so that repeated calls do not stack filters.
        removeAllViews();
        // Inflated without attaching, so it is filled completely before it is added at the end.
        categoryGroup = (RadioGroup) LayoutInflater.from(getContext()).inflate(R.layout.haf_event_category_selection, this, false);
        int checkedId = -1;
        for (EventGroup group : groups) {
            if (group != null) {
                // Each group button is preceded by a divider, so two groups append divider,
                // button, divider, button after the layout's own children.
                categoryGroup.addView(LayoutInflater.from(getContext()).inflate(R.layout.haf_divider_horizontal_indent_big, this, false));
                RadioButton button = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.haf_button_event_radiobutton, this, false);
                button.setText(group.getName());
                // Puts the group icon on the left, keeps the right drawable the layout gave the
                // button, and clears the top and bottom drawables.
                button.setCompoundDrawablesWithIntrinsicBounds(EventResourceProvider.getFilterIcon(getContext(), group), null, button.getCompoundDrawables()[2], null);
                button.setOnClickListener(filterClickListener);
                button.setTag(R.id.tag_event_group_id, group.getId());
                // RadioGroup checks buttons by id, so each button gets a fresh one.
                button.setId(ViewUtils.generateViewId());
                button.setContentDescription(getContext().getString(R.string.haf_descr_events_category, button.getText()));
                categoryGroup.addView(button);
                int id = button.getId();
                // Calling equals on the group id copes with a null selectedGroupId. If two groups
                // share the selected id, the later one wins because checkedId is overwritten.
                if (group.getId().equals(selectedGroupId)) {
                    checkedId = id;
                }
            }
        }
        RadioButton button = (RadioButton) categoryGroup.findViewById(R.id.radio_all_events);
        button.setOnClickListener(filterClickListener);
        button.setTag(R.id.tag_event_group_id, null);
        // The listener is set before check below, so restoring the selection also notifies it.
        categoryGroup.setOnCheckedChangeListener(new CategoryCheckedChangeListener(this));
        // A value of -1 means no group matched, and the layout's own checked state is left as
        // inflated.
        if (checkedId != -1) {
            categoryGroup.check(checkedId);
        }
        addView(categoryGroup);
    }

    public void setOnFilterChangeListener(FilterChangeListener listener) {
        filterChangeListener = listener;
    }

    public interface CategorySelectListener {
        void onCategorySelected(String groupId);

        void onAllSelected();
    }

    public interface FilterChangeListener {
        void onFilterChanged(@Nullable String groupId);
    }
}
