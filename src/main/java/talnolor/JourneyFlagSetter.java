/*
 * Writes its argument into the flag of the JourneyStore it holds and returns UnitValue.INSTANCE; a
 * non-Boolean argument or another holder type fails the cast.
 */
package talnolor;

import kotlin.jvm.functions.Function1;

/** ValueSetter's kind 0, standing apart: the journey store's flag. */
public final class JourneyFlagSetter implements Function1 {
    public final Object to;

    public JourneyFlagSetter(Object to) {
        this.to = to;
    }

    @Override
    public final Object invoke(Object obj) {
        ((JourneyStore) this.to).flag = (Boolean) obj;
        return UnitValue.INSTANCE;
    }
}
