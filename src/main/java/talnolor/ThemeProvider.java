/*
 * Returns the current theme from Themes each time it is invoked.
 */
package talnolor;

public final class ThemeProvider implements Function0 {
    @Override
    public final Object invoke() {
        return Themes.current();
    }
}
