/*
 * Hosts a DateSelector's input view inside a selection picker fragment. onCreate reads the theme
 * resource, selector and calendar constraints either from saved state or from the arguments.
 * onSaveInstanceState writes them back under the same three keys, so the key strings in both
 * methods must stay equal. onCreateView builds the input view with a themed inflater and a
 * listener that relays each selection change to the fragment's registered listeners.
 */
package talnolor;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.datepicker.CalendarConstraints;

import java.util.Iterator;

public final class DatePickerFragment<S> extends SelectionPickerFragment<S> {
    public int themeResId;
    public DateSelector<S> dateSelector;
    public CalendarConstraints calendarConstraints;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation there is no saved state, so the arguments must carry all three keys;
        // without arguments the reads below fail.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }
        this.themeResId = savedInstanceState.getInt("THEME_RES_ID_KEY");
        this.dateSelector = (DateSelector) savedInstanceState.getParcelable("DATE_SELECTOR_KEY");
        this.calendarConstraints = (CalendarConstraints) savedInstanceState.getParcelable("CALENDAR_CONSTRAINTS_KEY");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // The selector's input view is built with the themed inflater and the listener built here.
        LayoutInflater themedInflater = inflater.cloneInContext(new ContextThemeWrapper(getContext(), this.themeResId));
        DateSelector<S> dateSelector = this.dateSelector;
        SelectionListener<S> listener = new SelectionListener<S>() {
            @Override
            public final void onSelectionChanged(S s) {
                // Iterates the listeners registered on the base fragment at the moment of each
                // change, not those present when the view was created.
                Iterator<SelectionListener<S>> it = DatePickerFragment.this.selectionListeners.iterator();
                while (it.hasNext()) {
                    it.next().onSelectionChanged(s);
                }
            }
        };
        return dateSelector.createInputView(themedInflater, container, savedInstanceState, this.calendarConstraints, listener);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("THEME_RES_ID_KEY", this.themeResId);
        outState.putParcelable("DATE_SELECTOR_KEY", this.dateSelector);
        outState.putParcelable("CALENDAR_CONSTRAINTS_KEY", this.calendarConstraints);
    }
}
