package talnolor;

import de.talnolor.data.PushAbo;

public final class WeekdayToggleHandler implements Function2 {
    public final PushEditScreen $this_apply;

    public WeekdayToggleHandler(PushEditScreen pushEditScreen) {
        this.$this_apply = pushEditScreen;
    }

    @Override
    public final Object invoke(Object num, Object bool) {
        int index = (Integer) num;
        boolean selected = (Boolean) bool;
        PushAbo pushAbo = this.$this_apply.getViewModel().abo;
        if (pushAbo != null) {
            pushAbo.getSelectedWeekdays()[index] = selected;
        }
        return Unit.INSTANCE;
    }
}
