/*
 * Keeps an aggregator's "any option checked" flag in step with per-option checked values. Each
 * change updates the stored state for this observer's option, rescans every option in the shared
 * map, and writes the combined flag only when it differs from the current one.
 */
package talnolor;

import java.util.HashMap;
import java.util.Iterator;

public final class CheckedStateObserver implements Observer2 {
    public final CheckedStateAggregator aggregator;
    public final OptionGroup.Option option;

    public CheckedStateObserver(CheckedStateAggregator aggregator, OptionGroup.Option option) {
        this.aggregator = aggregator;
        this.option = option;
    }

    @Override
    public final void onChanged(Object value) {
        boolean anyChecked;
        CheckedStateAggregator aggregator = this.aggregator;
        Boolean isChecked = (Boolean) value;
        HashMap states = aggregator.states;
        ((CheckedStateAggregator.ItemState) states.get(this.option)).checked = isChecked != null && isChecked.booleanValue();
        // The scan stops at the first checked entry; an empty map leaves anyChecked false.
        Iterator it = states.values().iterator();
        while (true) {
            if (!it.hasNext()) {
                anyChecked = false;
                break;
            } else if (((CheckedStateAggregator.ItemState) it.next()).checked) {
                anyChecked = true;
                break;
            }
        }
        MutableBooleanState<Boolean> anyCheckedState = aggregator.anyCheckedState;
        // setValue is skipped when the stored flag already equals the new result, and is still
        // called when no value has been set yet.
        if (anyCheckedState.getValue() == null || anyCheckedState.getValue().booleanValue() != anyChecked) {
            anyCheckedState.setValue(anyChecked);
        }
    }
}
