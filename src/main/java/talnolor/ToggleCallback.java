/*
 * Handles a boolean toggle by storing the new value in the state. Only when the value turns true
 * does it pass the stored string to the callback.
 */
package talnolor;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class ToggleCallback implements Function1 {
    public final MutableState state;
    public final Function1 callback;
    public final String value;

    public ToggleCallback(MutableState mutableState, Function1 function1, String str) {
        this.state = mutableState;
        this.callback = function1;
        this.value = str;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        this.state.setValue(Boolean.valueOf(booleanValue));
        // Turning false updates the state but leaves the callback uncalled.
        if (booleanValue) {
            this.callback.invoke(this.value);
        }
        return Unit.INSTANCE;
    }
}
