/*
 * Composable body that lays out a header whose content slot is built from the captured context.
 */
package talnolor;

import android.content.Context;

public final class ContextComposable implements Function2 {
    public final Context context;

    public ContextComposable(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke(Object object, Object changed) {
        Composer composer = (Composer) object;
        // When the low two bits of the change value equal 2 and the composer allows skipping,
        // nothing is emitted.
        if (((((Number) changed).intValue() & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        HeaderComposables.HeaderLayout(48, 1, null, ComposableLambdaKt.b(408364570, new ContentSlot(context), composer), composer);
        return Unit.INSTANCE;
    }
}
