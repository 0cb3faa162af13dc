/*
 * Composable body for a toggle item with an icon. It reads the label, variant, renderer, icon
 * size, checked state and an alarm flag from composition locals and draws ToggleItemContent with
 * them. When the change bits and the composer show that nothing needs redrawing, it skips to the
 * end of the group.
 */
package talnolor;

public final class IconComposableContent implements Function2 {
    @Override
    public final java.lang.Object invoke(java.lang.Object $composer, java.lang.Object $changed) {
        Composer composer = (Composer) $composer;
        if ((((java.lang.Number) $changed).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            final String label = (String) ToggleItemLocals.LABEL.current(composer);
            final ButtonIconTint buttonVariant = (ButtonIconTint) ToggleItemLocals.VARIANT.current(composer);
            final ItemRenderer renderer = (ItemRenderer) ToggleItemLocals.RENDERER.current(composer);
            final Float iconSize = (Float) ToggleItemLocals.ICON_SIZE.current(composer);
            final boolean checked = (Boolean) ToggleItemLocals.CHECKED.current(composer);
            // The group keys here are fixed constants and must stay paired with the two
            // endReplaceGroup calls below, or the composer's groups will not match.
            composer.startReplaceGroup(-1617996761);
            // The alarm painter is loaded only when SHOW_ALARM is true; otherwise null is passed
            // and no drawable is read.
            final IconPainter painter = ((Boolean) ToggleItemLocals.SHOW_ALARM.current(composer)).booleanValue()
                    ? PainterResources.rememberResourcePainter(de.talnolor.android.nxtcomponents.R.drawable.nxt_alarm, composer) : null;
            java.lang.Object rememberedValue = ComposerGroups.startAndRemember(-1617993641, composer);
            // The click action is created the first time, when the slot still holds Empty, and is
            // stored; later runs get the stored instance back instead of a new one.
            if (rememberedValue == Composer.Companion.Empty) {
                rememberedValue = new EmptyClickAction();
                composer.updateRememberedValue(rememberedValue);
            }
            final Function0 onClick = (Function0) rememberedValue;
            // Closes the groups opened above before drawing.
            composer.endReplaceGroup();
            composer.endReplaceGroup();
            ToggleItemKt.ToggleItemContent(null, renderer, buttonVariant, label, checked, painter, iconSize, onClick, composer, 12582912, 1);
        }
        return Unit.INSTANCE;
    }

    public static final IconComposableContent instance = new IconComposableContent();
}
