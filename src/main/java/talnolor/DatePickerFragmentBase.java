/*
 * Fragment base that keeps selection listeners in insertion order. Because they are held in a
 * LinkedHashSet, adding the same listener twice registers it only once.
 */
package talnolor;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.d$c;

import java.util.LinkedHashSet;

public abstract class DatePickerFragmentBase<S> extends Fragment {
    public final LinkedHashSet<SelectionListener<S>> selectionListeners = new LinkedHashSet<>();

    public void addOnSelectionListener(d$c listener) {
        this.selectionListeners.add(listener);
    }
}
