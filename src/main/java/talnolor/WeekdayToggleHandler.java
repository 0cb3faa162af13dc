/*
 * Writes a weekday toggle into the subscription held by the edit screen's view model, doing
 * nothing when no subscription is loaded.
 */
package talnolor;

import de.talnolor.data.PushAbo;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WeekdayToggleHandler implements Function2<Integer, Boolean, Unit> {
    public final PushEditScreen $this_apply;

    public WeekdayToggleHandler(PushEditScreen pushEditScreen) {
        this.$this_apply = pushEditScreen;
    }

    @Override
    public final Unit invoke(Integer num, Boolean bool) {
        int index = num;
        boolean selected = bool;
        PushAbo pushAbo = this.$this_apply.getViewModel().getSubscription();
        if (pushAbo != null) {
            // The index must lie within the weekdays array, otherwise
            // ArrayIndexOutOfBoundsException is thrown; the array is changed in place.
            pushAbo.getSelectedWeekdays()[index] = selected;
        }
        return Unit.INSTANCE;
    }
}
