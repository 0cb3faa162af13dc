/*
 * Composable body that provides the given colors, color scheme and typography through
 * ThemeWrapper's locals, sets typography.t4 as the text style, and renders the wrapped content
 * inside them.
 */
package talnolor;

import de.talnolor.style.ThemeWrapper;

public final class StyleContentLambda implements Function2 {
    public final TalnolorColors themeStyle;
    public final TalnolorColorScheme colorScheme;
    public final TalnolorTypography typography;
    public final ComposableContent2 shapes;

    public StyleContentLambda(TalnolorColors themeStyle, TalnolorColorScheme colorScheme, TalnolorTypography typography, ComposableContent2 shapes) {
        this.themeStyle = themeStyle;
        this.colorScheme = colorScheme;
        this.typography = typography;
        this.shapes = shapes;
    }

    @Override
    public final Object invoke(Object composer, Object value) {

        Composer composer2 = (Composer) composer;
        int i = ((Number) value).intValue();
        int i3 = i & 3;

        // When the low two bits of the changed flags equal 2 and the composer allows skipping, the
        // group is skipped and nothing is provided again.
        if (i3 != 2 || !composer2.getSkipping()) {

            ProvidedValue[] providedValuesArr = new ProvidedValue[4];

            providedValuesArr[0] = ThemeWrapper.LocalColors.provides(themeStyle);
            providedValuesArr[1] = ThemeWrapper.LocalColorScheme.provides(colorScheme);
            providedValuesArr[2] = ThemeWrapper.LocalTypography.provides(typography);
            // Text inside the content that reads TextStyles.LocalTextStyle gets the t4 style of
            // this typography.
            providedValuesArr[3] = TextStyles.LocalTextStyle.provides(typography.t4);

            ThemeProvider.provideValues(
                    providedValuesArr,
                    shapes,
                    composer2,
                    8);

        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
