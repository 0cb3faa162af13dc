/*
 * Stateless singleton tsa implementation that picks a zra spec and a long colour from the
 * composer's current dz1 and zw0 values. Each method calls composer.K on entry and composer.C
 * before returning, so the two calls stay paired.
 */
package talnolor;

public final class oy0 implements tsa {
    public static final oy0 a = new oy0();

    @Override
    @zo2
    public final zra a(r61 composer) {
        composer.K(112776173);
        long contentColor = ((tv0)
                composer.y(dz1.a_3)).a;
        yw0 systemColorScheme = (yw0) composer.y(zw0.a_3);
        boolean isSystemInDarkMode = systemColorScheme.e();

        zra spec;
        // When systemColorScheme.e() is true, the choice depends on luminance. Above 0.5 it gives
        // nsa.d; 0.5 or less, including exactly 0.5, gives nsa.e. When e() is false, the spec is
        // always nsa.f.
        if (isSystemInDarkMode) {
            float luminance = sie.i(contentColor);
            spec = luminance > 0.5 ? nsa.d : nsa.e;
        }
        else {
            spec = nsa.f;
        }

        composer.C();

        return spec;
    }

    @Override
    @zo2
    public final long b(r61 composer) {
        composer.K(-1599906584);
        long contentColor = ((tv0)
                composer.y(dz1.a_3)).a;
        yw0 systemColorScheme = (yw0) composer.y(zw0.a_3);
        boolean isSystemInDarkMode = systemColorScheme.e();
        // Luminance is computed even when it is not needed.
        float luminance = sie.i(contentColor);
        // content colours with a luminance below 0.5 are replaced by tv0.d unless the flag is set
        if (!isSystemInDarkMode && luminance < 0.5) {
            // For example, e() false with luminance 0.2 returns tv0.d, while luminance 0.5 keeps
            // the original colour.
            contentColor = tv0.d;
        }
        composer.C();
        return contentColor;
    }
}
