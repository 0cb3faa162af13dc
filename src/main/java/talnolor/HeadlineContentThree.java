/*
 * Composable lambda with the same body as the other headline lambdas. It flushes when the low two
 * bits of changed are 2 and work is pending, and otherwise draws "Headline" with the
 * NavigationBarKt style and icon config.
 */
package talnolor;

public final class HeadlineContentThree implements Func2 {
    public static final HeadlineContentThree INSTANCE = new HeadlineContentThree();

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
