/*
 * Handles a boolean toggle. It stores the new value in a Compose MutableState and, only when the
 * value is true, passes the fixed payload string to the wrapped callback.
 */
package talnolor;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class BooleanStateCallback implements Function1 {
    public final Function1 callback;
    public final String payload;
    public final MutableState state;

    public BooleanStateCallback(MutableState mutableState, Function1 function1, String str) {
        this.state = mutableState;
        this.callback = function1;
        this.payload = str;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean value = (Boolean) obj;
        boolean checked = value;
        // The state is updated for both true and false, and before the callback runs. A false
        // value skips the callback.
        this.state.setValue(value);
        if (checked) {
            this.callback.invoke(this.payload);
        }
        return Unit.INSTANCE;
    }
}
