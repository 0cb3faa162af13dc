/*
 * Composable body that shows a TintedIcon styled with the current LocalThemeTypography text style.
 * Its content is a remembered lambda that wraps the given content, theme and animated flag.
 */
package talnolor

class ProvideThemeContent(
    val content: (Composer, Int) -> Unit,
    val theme: ComposableContent2,
    val animated: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer allows skipping, the previous
        // output is kept.
        if ((changed and 3) != 2 || !composer.skipping) {
            TintedIcon(
                composer.consume(LocalThemeTypography).textStyle,
                rememberContentLambda(
                    225114541,
                    ComposableContentBody(
                        content,
                        theme,
                        animated
                    ),
                    composer
                ),
                composer,
                48
            )
        } else
            composer.skipToGroupEnd()
    }
}
