/*
 * Composable lambda that renders layout content for a captured owner and argument list, passing
 * the composer along with updated change flags.
 */
package talnolor;

import java.util.ArrayList;

public final class ComposableInvoker implements Function2 {
    public final LayoutScope owner;
    public final ArrayList args;
    public final int flags;

    public ComposableInvoker(LayoutScope owner, ArrayList args, int flags) {
        this.owner = owner;
        this.args = args;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Integer)object2).intValue();
        // Sets the low bit of the captured flags before updating them; for example, flags 0 become
        // 1.
        int value = ChangedFlags.update(this.flags | 1);
        ArrayList mutableObjectList = this.args;
        LayoutContent.render(this.owner, mutableObjectList, composer, value);
        return Unit.INSTANCE;
    }
}
