/*
 * Supplier that always returns the fixed text "Undefined journey stop".
 */
package talnolor;

import kotlin.jvm.functions.Function0;

public final class UndefinedStopLabel implements Function0 {
    @Override
    public final Object invoke() {
        return "Undefined journey stop";
    }
}
