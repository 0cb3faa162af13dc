/*
 * Holds an empty pointer event snapshot and a helper that appends a suspending pointer input
 * element, built from the given object and handler, after the receiver modifier.
 */
package talnolor;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.SuspendPointerInputElement;

public final class PointerInputModifiers {

    public static final PointerEventSnapshot defaultPointerModifier = new PointerEventSnapshot(EmptyList.INSTANCE, null);

    public static final Modifier suspendPointerInput(Modifier modifier, Object obj, Function2<? super ScopedStateHolder, ? super Continuation<? super Unit>, ? extends Object> function2) {
        return modifier.then(new SuspendPointerInputElement(obj, null, function2, 6));
    }
}
