/*
 * Negates a Boolean argument; null or a non-Boolean argument throws.
 */
package talnolor;

import kotlin.jvm.functions.Function1;

public final class NotBoolean implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return !((Boolean) obj).booleanValue();
    }
}
