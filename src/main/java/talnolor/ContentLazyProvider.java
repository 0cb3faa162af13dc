/*
 * Serves as a lazy value whose behaviour depends on variant. Variant 0 treats the target as a
 * TransportOptionsViewModel and posts the TAXI option event. Any other value treats the target as
 * a LiveNavigationMapContent and returns its default map content view.
 */
package talnolor;

import de.talnolor.maps.view.DefaultMapContent;
import de.talnolor.navigation.map.LiveNavigationMapContent;
import de.talnolor.utils.livedata.EventKt;

public final class ContentLazyProvider implements Function0 {
    public final int variant;
    public final Object target;

    public ContentLazyProvider(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Object obj = this.target;
        // A target of the wrong type for the chosen variant fails with ClassCastException.
        switch (i) {
            case 0:
                EventKt.postEvent(((TransportOptionsViewModel) obj).optionEvent, TransportOptionsViewModel.Option.TAXI);
                return Unit.INSTANCE;
            default:
                int i2 = LiveNavigationMapContent.DEFAULT_VALUE;
                return (DefaultMapContent) ((LiveNavigationMapContent) obj).findViewById(de.talnolor.android.R.id.default_content);
        }
    }
}
