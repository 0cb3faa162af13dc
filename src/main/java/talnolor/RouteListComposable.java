/*
 * Composable lambda that draws a route entry's label as medium body text and attaches a remembered
 * click handler built from the sections list and a selected-state flag. It skips its body when the
 * change bits allow and the composer is skipping. Otherwise, it reads the theme extras provided
 * through AppTheme to resolve the text style.
 */
package talnolor;

import java.util.List;

public final class RouteListComposable implements Function2 {
    public final NxtBottomMenuEntry routeStops;
    public final List<NxtBottomMenuEntry> sections;
    public final MutableState<Boolean> selectedState;

    public RouteListComposable(NxtBottomMenuEntry nxtBottomMenuEntry, List<NxtBottomMenuEntry> list, MutableState<Boolean> mutableState) {
        this.routeStops = nxtBottomMenuEntry;
        this.sections = list;
        this.selectedState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the changed value equal 2 and the composer is skipping, the
        // whole text call is bypassed.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            NxtBottomMenuEntry route = this.routeStops;
            composer.startReplaceableGroup(-1491712894);
            ThemeExtras themeExtras = ((ColorPair) composer.consume(AppTheme.themeDefaults)).extras;
            composer.endReplaceableGroup();
            TalnolorTextStyle style = ThemeTextStyles.resolve(themeExtras.type.body.medium.style, composer);
            TextAlignment alignment = new TextAlignment(3);
            composer.startReplaceableGroup(1659976133);
            List<NxtBottomMenuEntry> list = this.sections;
            boolean changed = composer.changed(list);
            Object remembered = composer.rememberedValue();
            // The click lambda is rebuilt only when the sections list has changed or nothing is
            // remembered yet, so recompositions with the same list reuse one instance.
            if (changed || remembered == Composer.Companion.Empty) {
                remembered = new SectionsClickLambda(1, list, selectedState);
                composer.updateRememberedValue(remembered);
            }
            Function1 onClick = (Function1) remembered;
            composer.endReplaceableGroup();
            StyledTextKt.StringText(route.label, style, null, 0L, 0L, null, null, null, 0L, null, alignment, 0L, 0, false, 0, 0, onClick, composer, 0, 0, 64508);
        }
        return Unit.INSTANCE;
    }
}
