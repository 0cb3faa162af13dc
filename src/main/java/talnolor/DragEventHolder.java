/*
 * Wraps one DragEvent in a final field so it can be passed along as a single value.
 */
package talnolor;

import android.view.DragEvent;

public final class DragEventHolder {
    public final DragEvent event;

    public DragEventHolder(DragEvent event) {
        this.event = event;
    }
}
