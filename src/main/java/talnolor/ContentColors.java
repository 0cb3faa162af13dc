/*
 * Pairs the primary and secondary content colours, each of which wraps one packed colour, into a
 * single immutable value.
 */
package talnolor;

/**
 * Content colours.
 */
public final class ContentColors {
    public final ContentPrimaryColors primary;
    public final ContentSecondaryColors secondary;

    public ContentColors(ContentPrimaryColors primary, ContentSecondaryColors secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
