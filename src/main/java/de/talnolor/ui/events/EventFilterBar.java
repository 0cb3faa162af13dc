/*
 * Builds a row of radio buttons, one per event group plus the all-events button from the layout,
 * and turns a checked change into a filter update on the event overview screen. setEventGroups
 * must run to create the buttons. The checked listener it installs calls selectCategory, which
 * stores the chosen group id and, when a filter listener is set, applies that id to the screen's
 * filter, refreshes its adapter and reloads events. Both listener fields are cast to
 * EventOverviewScreen types. Configuration chooses the dark or light theme when the bar is built.
 */
package de.talnolor.ui.events;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;

import app.base.config.MainConfig;
import app.base.screen.events.EventOverviewScreen;
import app.base.utils.ViewUtils;

import de.talnolor.common.R;
import de.talnolor.data.request.events.EventGroup;
import de.talnolor.tracking.Webbug;

import java.util.Collection;

public class EventFilterBar extends FrameLayout {

    public EventFilterBar.FilterChangeListener filterChangeListener;
    public EventFilterBar.CategorySelectListener categorySelectListener;
    @Nullable
    public String selectedGroupId;

    public RadioGroup radioGroup;

    /**
     * One listener instance serves every category button and the all-events button.
     */
    public View.OnClickListener categoryClickListener = this::onCategoryClicked;

    public EventFilterBar(Context context, AttributeSet attrs) {
        // Wrapping the context makes every view inflated from getContext() in this bar take the
        // dark or light filter-bar style.
        super(new ThemedContext(context), attrs, 0);
    }

    /**
     * Clicks are forwarded to the screen with false; the selection itself is handled by the radio
     * group's checked listener. The registered listener must be an EventOverviewScreen, otherwise
     * the cast throws ClassCastException.
     */
    public void onCategoryClicked(View view) {
        if (categorySelectListener != null) {
            ((EventOverviewScreen) categorySelectListener).onCategoryButtonClicked(false);
        }
    }

    public final void selectCategory(@Nullable String eventGroupId) {
        // Stored before any listener check, so setEventGroups can pre-check this group even when
        // no screen is attached yet.
        selectedGroupId = eventGroupId;
        if (filterChangeListener != null) {
            // The handler must be an EventOverviewScreen.FilterChangeHandler; the screen it refers
            // to owns the filter and the adapter and does the loading.
            EventOverviewScreen.FilterChangeHandler handler = (EventOverviewScreen.FilterChangeHandler) filterChangeListener;
            EventOverviewScreen screen = handler.this$0;
            // Without a filter on the screen only the stored id changes; no tracking, refresh or
            // reload happens.
            if (screen.eventFilter != null) {
                Webbug.trackEvent("events-category-selected");
                screen.eventFilter.setGroupId(eventGroupId);
                // Events are read from the filter right after the group id is set, so the adapter
                // shows the filtered list before loadEvents(false) runs.
                screen.adapter.events = screen.eventFilter.getEvents();
                screen.adapter.setEmptyText(screen.requireContext().getString(R.string.haf_no_event_found_due_to_restrictions));
                screen.adapter.update();
                screen.loadEvents(false);
            }
        }
    }

    public void setCategorySelectListener(EventFilterBar.CategorySelectListener listener) {
        this.categorySelectListener = listener;
    }

    public void setEventGroups(Collection<EventGroup> eventGroups) {
        // Clearing first lets a repeat call replace the previous radio group instead of adding a
        // second one.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        radioGroup = (RadioGroup) inflater.inflate(de.talnolor.android.R.layout.haf_event_category_selection, this, false);
        for (EventGroup eventGroup : eventGroups) {
            if (eventGroup == null) {
                continue;
            }
            // Each group button is preceded by its own divider, so dividers and buttons alternate
            // in the group.
            radioGroup.addView(LayoutInflater.from(getContext()).inflate(R.layout.haf_divider_horizontal_indent_big, this, false));
            RadioButton radioButton = (RadioButton) inflater.inflate(de.talnolor.android.R.layout.haf_button_event_radiobutton, this, false);
            radioButton.setText(eventGroup.name);
            Context rdb_Context = getContext();
            // The icon is looked up by name as the theme attribute haf_filter_ plus the group's
            // icon name, so it resolves against the theme chosen by ThemedContext.
            TypedArray typedArray = rdb_Context.obtainStyledAttributes(new int[]{rdb_Context.getResources().getIdentifier("haf_filter_" + eventGroup.iconName, "attr", rdb_Context.getPackageName())});
            Drawable drawable_event = typedArray.getDrawable(0);
            typedArray.recycle();
            // Index 2 is the right-hand drawable from the inflated layout. It is kept while the
            // left drawable is replaced.
            radioButton.setCompoundDrawablesWithIntrinsicBounds(drawable_event, null, radioButton.getCompoundDrawables()[2], null);
            radioButton.setOnClickListener(categoryClickListener);
            radioButton.setTag(R.id.tag_event_group_id, eventGroup.id);
            // A fresh view id per button lets the RadioGroup track the checked button and lets the
            // listener find it by checkedId.
            radioButton.setId(ViewUtils.generateViewId());
            radioButton.setContentDescription(getContext().getString(R.string.haf_descr_events_category, radioButton.getText()));
            // Each group's id must be non-null. The change listener is attached only after this
            // loop, so restoring the stored selection here does not call selectCategory.
            radioButton.setChecked(eventGroup.id.equals(selectedGroupId));
            radioGroup.addView(radioButton);
        }

        RadioButton allEvents = radioGroup.findViewById(R.id.radio_all_events);
        allEvents.setOnClickListener(categoryClickListener);
        // A null tag marks the all-events choice, and the checked listener then passes null to
        // selectCategory.
        allEvents.setTag(R.id.tag_event_group_id, null);

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton button = group.findViewById(checkedId);
            Object groupId = button.getTag(R.id.tag_event_group_id);
            // The screen receives the button's displayed text, not the group id, before the filter
            // changes.
            if (categorySelectListener != null) {
                ((EventOverviewScreen) categorySelectListener).onCategorySelected(button.getText().toString());
            }
            selectCategory(groupId == null ? null : groupId.toString());
        });

        addView(radioGroup);
    }

    public void setOnFilterChangeListener(EventFilterBar.FilterChangeListener filterChangeListener) {
        this.filterChangeListener = filterChangeListener;
    }

    public static class ThemedContext extends ContextThemeWrapper {
        public ThemedContext(Context base) {
            // EVENT_FILTER_BAR_DARK defaults to true, so the dark style applies unless
            // configuration turns it off.
            super(base, MainConfig.instance.getBoolean("EVENT_FILTER_BAR_DARK", true) ? de.talnolor.android.R.style.HaConTheme_DarkEventFilterBar : de.talnolor.android.R.style.HaConTheme_LightEventFilterBar);
        }
    }

    /**
     * Neither interface declares methods; the bar casts whatever is registered to
     * EventOverviewScreen types.
     */
    public interface CategorySelectListener {
    }

    public interface FilterChangeListener {
    }
}
