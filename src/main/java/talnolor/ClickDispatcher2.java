/*
 * Routes a view click to one of two handlers chosen by kind; event holds the target, and its type
 * must match that kind.
 */
package talnolor;

import android.view.View;

import de.talnolor.map.viewmodel.MapViewEvents;
import de.talnolor.map.viewmodel.MapViewModel;

public final class ClickDispatcher2 implements View.OnClickListener {
    public final int kind;
    public final Object event;

    public ClickDispatcher2(int i, Object obj) {
        this.kind = i;
        this.event = obj;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 casts event to MapViewModel and posts the clicked view to its view events. Any
        // other kind casts event to Function0 and invokes it, so a mismatched pair throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                MapViewEvents.postEvent(((MapViewModel) this.event).viewEvents, view);
                return;
            default:
                ((Function0) this.event).invoke();
                return;
        }
    }
}
