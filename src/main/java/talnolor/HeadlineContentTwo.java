/*
 * Composable lambda that draws the text "Headline" with the NavigationBarKt style and icon config.
 * It only flushes instead when the low two bits of changed equal 2 and the composer has pending
 * work.
 */
package talnolor;

public final class HeadlineContentTwo implements Func2 {
    public static final HeadlineContentTwo INSTANCE = new HeadlineContentTwo();

    @Override
    public final Object invoke(final Object composerArg, final Object changed) {
        final UiComposer composer = (UiComposer) composerArg;
        if ((((Number) changed).intValue() & 3) == 2 && composer.hasPending()) {
            composer.flush();
        }
        else {
            final AvatarConfig largeAlarmIcon = NavigationBarKt.largeAlarmIcon(composer);
            TextComponents.styledText(null, "Headline", NavigationBarKt.smallListItemPreview(composer), largeAlarmIcon, composer, 48, 1);
        }
        return UnitValue.INSTANCE;
    }
}
