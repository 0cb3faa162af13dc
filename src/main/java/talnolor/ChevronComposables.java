/*
 * Exposes one composable lambda, built at class load, that renders ChevronRowContent.
 */
package talnolor;

public final class ChevronComposables {

    public static final ComposableContent2 chevronComposable = new ComposableContent2(-1392860232, ChevronRowContent.INSTANCE, false);
}
