/*
 * Composable body that reads a label and a show-icon flag from composition locals and renders the
 * label. It attaches a large alarm-icon avatar config only when the flag is true. When the change
 * bits of the second argument equal 2 and the composer has pending work, it calls flush instead of
 * rendering.
 */
package talnolor;

import androidx.compose.ui.Modifier;

import de.talnolor.android.nxtcomponents.R;

/**
 * Inhalt des Alarm-Avatars: Beschriftung und, falls aktiviert, das Alarm-Icon.
 */
public final class AlarmIconContent implements Function2 {

    public static final AlarmIconContent INSTANCE = new AlarmIconContent();

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // Only the low two bits are tested: for example 6 & 3 = 2, so with pending work the flush
        // branch runs, while 7 & 3 = 3 always renders.
        if ((((Number) o1).intValue() & 3) == 2 && composer.hasPending()) {
            composer.flush();
        } else {
            Modifier.Companion modifier = Modifier.Companion;
            String label = (String) LabelLocals.label.current(composer);
            // A null label becomes the empty string, so RenderLabel always gets non-null text.
            String label2 = (label == null) ? "" : label;
            Object with = LabelLocals.showIcon.current(composer);
            boolean show = ((Boolean) with).booleanValue();
            // showB is non-null only when the flag is true, so a false flag leaves avatarConfig
            // null and no icon is drawn.
            Boolean showB = show ? (Boolean) with: null;

            AvatarConfig avatarConfig = null;
            composer.setPosition(-94518229);
            if (showB != null) {
                AvatarState avatarState = AvatarState.DEFAULT;
                var rememberedIcon = PainterResources.rememberResourcePainter(R.drawable.nxt_alarm, composer);

                AvatarSize avatarSize = AvatarSize.LARGE;

                avatarConfig = new AvatarConfig(avatarState, rememberedIcon, avatarSize, 232);
            }

            composer.resume();
            ComposeTextKt.RenderLabel(modifier, label2, avatarConfig, composer, 6, 0);
        }
        return Unit.INSTANCE;
    }
}
