/*
 * On each toggle, passes the item's flags list and the new checked state to the callback. The
 * boolean is boxed because Function2 takes Object arguments.
 */
package talnolor;

import android.widget.CompoundButton;

import java.util.List;
import kotlin.jvm.functions.Function2;

public final class CheckedChangeListener2 implements CompoundButton.OnCheckedChangeListener {
    public final Function2 callback;
    public final PushFlagUi.FlagItem holder;

    public CheckedChangeListener2(Function2 function, PushFlagUi.FlagItem flagItem) {
        this.callback = function;
        this.holder = flagItem;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Function2 function = this.callback;
        List<String> flags = this.holder.flags;
        Boolean checked = isChecked;
        function.invoke(flags, checked);
    }
}
