/*
 * Reads the alarm list item's state, texts, flags and behavior from ListItemSelectComponent
 * through the composer. It bundles them into AlarmCardParams and hands them to
 * ComposeBannerKt.ConfigurableBanner. The icon painter is loaded only when showAlarmIcon is true.
 * The event handler is an AlarmNoOp kept across calls in the composer's remembered slot.
 */
package talnolor;

public final class AlarmContentRenderer implements x94 {
    public static final AlarmContentRenderer instance = new AlarmContentRenderer();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        r61 composer = (r61) obj;
        // Rendering runs unless the low two bits of the flags argument equal 2 and composer.s()
        // returns true; in that case composer.w() runs instead and nothing is read.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.s()) {
            final AlarmState alarmState = (AlarmState) ListItemSelectComponent.alarmState.read(composer);
            composer.K(-1772303742);
            // When showAlarmIcon is false the painter stays null, so the banner receives no icon,
            // and the resource is not loaded at all.
            final Icon3 painter = ((Boolean) ListItemSelectComponent.showAlarmIcon.read(composer)).booleanValue() ? PainterResources.rememberResourcePainter(de.talnolor.android.nxtcomponents.R.drawable.nxt_alarm, composer) : null;
            composer.C();
            final String title = (String) ListItemSelectComponent.title.read(composer);
            final String subtitle = (String) ListItemSelectComponent.subtitle.read(composer);
            final String infoText = (String) ListItemSelectComponent.infoText.read(composer);
            final String label = (String) ListItemSelectComponent.label.read(composer);
            final boolean available = ((Boolean) ListItemSelectComponent.available.read(composer)).booleanValue();
            final boolean selected = ((Boolean) ListItemSelectComponent.selected.read(composer)).booleanValue();
            final AlarmKind alarmKind = (AlarmKind) ListItemSelectComponent.behavior.read(composer);
            composer.K(-1772288227);
            // On the first pass f() returns the r61.a.a sentinel, so a new AlarmNoOp is created
            // and stored with D; later passes get that same stored instance back instead of
            // allocating a new one.
            Object rememberedValue = composer.f();
            if (rememberedValue == r61.a.a) {
                rememberedValue = new AlarmNoOp();
                composer.D(rememberedValue);
            }
            j94 onEvent = (j94) rememberedValue;
            composer.C();
            // The argument order here must match the AlarmCardParams constructor, since several
            // neighbouring values share a type (four Strings, two booleans).
            ComposeBannerKt.ConfigurableBanner(new AlarmCardParams(alarmState, painter, title, subtitle, infoText, label, alarmKind, available, selected, onEvent), null, composer, 0);
        } else {
            composer.w();
        }
        // Both branches return l5d.a, so callers get the same result whether the body ran or was
        // skipped.
        return l5d.a;
    }
}
