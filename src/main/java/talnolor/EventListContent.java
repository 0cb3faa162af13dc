/*
 * Composable lambda that renders the held event list with an EventResourceProvider built from the
 * Context read off the composer, unless the skip condition below holds.
 */
package talnolor;

import android.content.Context;

import de.talnolor.utils.EventResourceProvider;

import java.util.List;

public final class EventListContent implements Function2 {
    public final List<EventItem> events;
    public final DualActionLambda handler;

    public EventListContent(List events, DualActionLambda handler) {
        this.events = events;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        // Skips only when the low two bits of the second argument equal 2 and the composer reports
        // skipping; for example 6 gives 2 and may skip, while 7 gives 3 and always renders.
        if ((((Number) second).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            EventListComposables.eventList(this.events, new EventResourceProvider((Context) composer.consume(androidx.compose.ui.platform.d.b_3)), this.handler, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
