package talnolor

/**
 * Text styles for a page's title and action.
 */
public data class TextStyleBaseTypePage(
    public val title: TextStyleSpec = TextStyleSpec.Default,
    public val action: TextStyleSpec = TextStyleSpec.Default
)
