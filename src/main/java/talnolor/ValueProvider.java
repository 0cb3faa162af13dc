/*
 * Supplies theme values: colors as long values, font names as strings, and two flags for dark
 * theme and high contrast. The colors come in role and on-role pairs such as primary and
 * onPrimary, covering container, surface, inverse, error and outline roles, plus extra text,
 * status and border colors.
 */
package talnolor;

public interface ValueProvider {
    long primaryColor();

    long onPrimaryColor();

    String headlineFontName();

    boolean isDarkTheme();

    long primaryContainerColor();

    long onPrimaryContainerColor();

    String titleFontName();

    String bodyFontName();

    long secondaryColor();

    long onSecondaryColor();

    String labelFontName();

    boolean isHighContrast();

    long secondaryContainerColor();

    long onSecondaryContainerColor();

    String displayFontName();

    long tertiaryColor();

    long onTertiaryColor();

    String captionFontName();

    long tertiaryContainerColor();

    String buttonFontName();

    long onTertiaryContainerColor();

    long backgroundColor();

    String overlineFontName();

    long onBackgroundColor();

    long surfaceColor();

    String subtitleFontName();

    long onSurfaceColor();

    long surfaceVariantColor();

    long onSurfaceVariantColor();

    long surfaceTintColor();

    long inverseSurfaceColor();

    long inverseOnSurfaceColor();

    long inversePrimaryColor();

    long errorColor();

    long onErrorColor();

    String monospaceFontName();

    long errorContainerColor();

    long onErrorContainerColor();

    long outlineColor();

    long outlineVariantColor();

    long scrimColor();

    String iconFontName();

    long dividerColor();

    long iconColor();

    long textColor();

    long secondaryTextColor();

    long disabledColor();

    long highlightColor();

    long linkColor();

    /**
     * A fallback font name is supplied beside the named text styles such as headline, body and
     * caption.
     */
    String fallbackFontName();

    long warningColor();

    long successColor();

    long infoColor();

    long shadowColor();

    long borderColor();
}
