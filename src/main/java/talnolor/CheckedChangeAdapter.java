/*
 * Binds a fixed list position to a checked-change listener, so that each toggle of a compound
 * button reaches the callback together with the position it was created for.
 */
package talnolor;

import android.widget.CompoundButton;

/**
 * Trivial adapter to transform an (Int, Boolean) callback to a [CompoundButton.OnCheckedChangeListener].
 */
public final class CheckedChangeAdapter implements CompoundButton.OnCheckedChangeListener {
    public final CheckedChangeCallback callback;
    public final int position;

    public CheckedChangeAdapter(CheckedChangeCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        callback.invoke(position, isChecked);
    }
}
