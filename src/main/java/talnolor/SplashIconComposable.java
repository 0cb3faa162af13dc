/*
 * Singleton two-argument composable function that returns a Painter for the nxt_icon_splash
 * drawable. The Painter is loaded through wh6.a between the composer calls K and C.
 */
package talnolor;

import de.talnolor.android.nxtcomponents.R;

public final class SplashIconComposable implements Function2 {
    public static final SplashIconComposable INSTANCE = new SplashIconComposable();

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Number) object2).intValue();
        composer.K(-1887706640);
        Painter painter = wh6.a(R.drawable.nxt_icon_splash, composer);
        composer.C();
        return painter;
    }
}
