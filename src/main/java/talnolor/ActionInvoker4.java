/*
 * Adapts a no-argument function to a one-argument one, so an Offset callback runs the stored
 * action and returns Unit.
 */
package talnolor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.geometry.Offset;
import kotlin.Unit;

public final class ActionInvoker4 implements Function1 {
    public final Function0 action;

    public ActionInvoker4(Function0 function0) {
        this.action = function0;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an Offset or this cast throws ClassCastException before the action
        // runs.
        Offset offset = (Offset) obj;
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
