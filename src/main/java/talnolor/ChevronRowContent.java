/*
 * Renders one icon-text row with a right-chevron icon and an optional info icon, reading the row
 * text and the show-info flag from composition locals.
 */
package talnolor;

public final class ChevronRowContent implements Function2 {
    public static final ChevronRowContent INSTANCE = new ChevronRowContent();

    @Override
    public final Object invoke(Object object, Object object2) {
        Unit unit;
        Composer composer = (Composer) object;
        // When the low two bits of the changed flags are 2 and the composer reports pending work,
        // it only flushes and draws nothing; any other case draws the row.
        if (((((Number) object2).intValue() & 3) == 2) && composer.hasPending()) {
            composer.flush();
        } else {
            String text = (String) ChevronRowLocals.LocalText.current(composer);
            Painter painter = PainterResources.rememberResourcePainter(de.talnolor.android.nxtcomponents.R.drawable.nxt_chevron_right, composer);
            // The setPosition and resume calls bracket the info-icon lookup.
            composer.setPosition(1912355962);
            Painter painter2 = PainterResources.rememberResourcePainter(de.talnolor.android.nxtcomponents.R.drawable.nxt_info, composer);
            // The info painter is loaded first and then set to null when LocalShowInfo is false,
            // so IconTextRow gets no info icon.
            if (!((Boolean) ChevronRowLocals.LocalShowInfo.current(composer)).booleanValue()) {
                painter2 = null;
            }
            composer.resume();
            unit = Unit.INSTANCE;
            IconTextRowKt.IconTextRow(null, text, painter2, null, painter, null, composer, 0, 41);
            return unit;
        }
        return Unit.INSTANCE;
    }
}
