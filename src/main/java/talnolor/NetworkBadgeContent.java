/*
 * Renders a small message box inside a composition. It reads the variant, title, icon flag and
 * position from MessageboxSmallSpec values, and passes a click action built from the current
 * Context.
 */
package talnolor;

import android.content.Context;

public final class NetworkBadgeContent implements Function2 {
    public static final NetworkBadgeContent INSTANCE = new NetworkBadgeContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the second argument equal 2 and the composer reports pending
        // work, the composer is only flushed and nothing is rendered.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.hasPending()) {
            composer.flush();
            return Unit.INSTANCE;
        }
        Context context = (Context) composer.consume(androidx.compose.ui.platform.d.b_3);
        MessageboxVariant variant = (MessageboxVariant) MessageboxSmallSpec.VARIANT.current(composer);
        String title = (String) MessageboxSmallSpec.TITLE.current(composer);
        composer.setPosition(-1380013638);
        // The info painter is loaded only when HAS_ICON is true; otherwise the view receives null
        // as its icon.
        Painter icon = ((Boolean) MessageboxSmallSpec.HAS_ICON.current(composer)).booleanValue()
                ? PainterResources.rememberResourcePainter(de.talnolor.android.nxtcomponents.R.drawable.nxt_info, composer) : null;
        composer.resume();
        MessageboxPosition position = (MessageboxPosition) MessageboxSmallSpec.POSITION.current(composer);
        composer.setPosition(-1380009745);
        boolean changed = composer.changed(context);
        Object action = composer.rememberedValue();
        // Recreate the click action only when the context changed or nothing was remembered yet
        if (changed || action == Composer.Companion.EMPTY) {
            action = new ContextActions(0, context);
            composer.updateRememberedValue(action);
        }
        // The remembered value is cast back to Function0, so the slot at this position must only
        // ever hold the action stored above.
        Function0 onClick = (Function0) action;
        composer.resume();
        // The Context-bound action reaches the view as its click action, next to fixed null and
        // false arguments.
        MessageboxSmallView.render(null, variant, title, icon, position, false, onClick, composer, 0, 33);
        return Unit.INSTANCE;
    }
}
