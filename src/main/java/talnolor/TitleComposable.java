/*
 * Compose content lambda that renders a sample list item. It reads text and an alarm flag from
 * ListItemPreviewLocals and builds a "Title"/"Subtitle" item with a connection icon and a no-op
 * action. A large alarm avatar is added only when the flag is true. The shared INSTANCE is reused
 * rather than created per call.
 */
package talnolor;

import androidx.compose.ui.Modifier;

public final class TitleComposable implements Function2 {
    public static final TitleComposable INSTANCE = new TitleComposable();

    public TitleComposable() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Low two bits equal to 2 mean no parameter changed, so when the composer allows skipping,
        // the whole body is skipped.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifier = Modifier.Companion.a;
            String text = (String) ListItemPreviewLocals.text.current(composer);
            // A missing text value is shown as an empty string.
            if (text == null) {
                text = "";
            }
            Painter icon = PainterResources.rememberResourcePainter(de.talnolor.android.nxtcomponents.R.drawable.nxt_connection, composer);
            ItemLayout layout = ItemLayout.DEFAULT;
            composer.startReplaceGroup(528116882);
            // The no-op action is created once and remembered in the composition, so later
            // recompositions reuse the same instance.
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == Composer.Companion.a) {
                objRememberedValue = new NoOpAction();
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 action = (Function0) objRememberedValue;
            composer.endReplaceGroup();
            ListItemInteractConfig listItemInteractConfig = new ListItemInteractConfig(null, icon, null, "Title", "Subtitle", null, null, null, null, layout, action, 997);
            Object alarmValue = ListItemPreviewLocals.showAlarm.current(composer);
            // A false flag becomes null, so only true produces an avatar. The surrounding replace
            // group keeps both cases in one composition slot.
            Boolean showAlarm = (Boolean) (!((Boolean) alarmValue).booleanValue() ? null : alarmValue);
            composer.startReplaceGroup(528119553);
            AvatarConfig avatarConfig = showAlarm == null ? null
                    : new AvatarConfig(AvatarState.DEFAULT, PainterResources.rememberResourcePainter(de.talnolor.android.nxtcomponents.R.drawable.nxt_alarm, composer), AvatarSize.LARGE, 232);
            composer.endReplaceGroup();
            TextComponents.render(modifier, text, listItemInteractConfig, avatarConfig, composer, 6, 0);
        }
        return Unit.INSTANCE;
    }
}
