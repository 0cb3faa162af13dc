/*
 * Static initialisation builds three composable content wrappers, each with its own integer key
 * and content singleton; only the first is stored, in headlineStyle.
 */
package talnolor;

public final class HeadlineComposables {
    public static final ComposableContent2 headlineStyle;

    static {
        headlineStyle = new ComposableContent2(1155101914, HeadlineContentOne.INSTANCE, false);
        new ComposableContent2(-1700474001, HeadlineContentTwo.INSTANCE, false);
        new ComposableContent2(-209905296, HeadlineContentThree.INSTANCE, false);
    }
}
