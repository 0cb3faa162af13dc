/*
 * Renders the alarm info view inside a composition. It reads the text, label, style and two icon
 * flags from the AlarmInfoSpec values for the current composer, then passes them to
 * AlarmInfoView.render.
 */
package talnolor;

public final class AlarmInfoContent implements Function2 {
    public static final AlarmInfoContent INSTANCE = new AlarmInfoContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the second argument equal 2 and the composer reports pending
        // work, the composer is only flushed and nothing is rendered.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.hasPending()) {
            composer.flush();
            return Unit.INSTANCE;
        }
        String text = (String) AlarmInfoSpec.TEXT.current(composer);
        // Each icon is resolved inside its own position group, opened by setPosition and closed by
        // resume.
        composer.setPosition(963769010);
        // The painter is loaded on every pass, even when the flag hides the icon; only the value
        // passed on becomes null.
        Painter alarmPainter = PainterResources.rememberResourcePainter(de.talnolor.android.nxtcomponents.R.drawable.nxt_alarm, composer);
        Painter alarmIcon = ((Boolean) AlarmInfoSpec.SHOW_ALARM_ICON.current(composer)).booleanValue() ? alarmPainter : null;
        composer.resume();
        composer.setPosition(963772306);
        Painter infoPainter = PainterResources.rememberResourcePainter(de.talnolor.android.nxtcomponents.R.drawable.nxt_info, composer);
        Painter infoIcon = ((Boolean) AlarmInfoSpec.SHOW_INFO_ICON.current(composer)).booleanValue() ? infoPainter : null;
        composer.resume();
        AlarmInfoView.render(null, text, alarmIcon, infoIcon, null, (String) AlarmInfoSpec.LABEL.current(composer), (InfoStyle) AlarmInfoSpec.STYLE.current(composer), composer, 0, 17);
        return Unit.INSTANCE;
    }
}
