/*
 * Holds text style helpers. There are default values built from pmc and tv0, a copy for bob that
 * returns the receiver unchanged when no given value differs and otherwise merges the given values
 * over it, and a lerp for packed Long values. lerp interpolates when pmc.e is false for both ends
 * and otherwise picks one end.
 */
package talnolor

val defaultSp = pmc.d(14)
val unspecifiedSp = pmc.d(0)
val defaultColor = tv0.i
/**
 * Wraps tv0.b in tw0, except when it equals 16L, in which case ljc.a is used.
 */
val defaultColorProvider: ljc = tv0.b.let {
    if (it != 16L) {
        tw0(it)
    } else {
        ljc.a
    }
}

/**
 * Returns the receiver itself when none of the given values differs from it,
 * otherwise a new style where every unset value is taken from the receiver.
 */
fun bob.copy(
    color: Long,
    brush: la0?,
    alpha: Float,
    fontSize: Long,
    fontWeight: m44?,
    fontStyle: h44?,
    fontSynthesis: j44?,
    fontFamily: h34?,
    fontFeatureSettings: String?,
    letterSpacing: Long,
    baselineShift: sz?,
    textGeometricTransform: mjc?,
    localeList: rm7?,
    background: Long,
    textDecoration: tfc?,
    shadow: kbb?,
    platformStyle: wq9?,
    drawStyle: z03?,
): bob {
    // A given value counts only when it is set: non-null, not 16L, or with pmc.e false. It must
    // also differ from the receiver's field. fontFamily is compared by identity, and the others by
    // equality. brush is always compared with a_3.d(), so passing a null brush to a receiver that
    // has one still counts as a change.
    if (!(!pmc.e(fontSize) && !omc.a(fontSize, this.b) ||
                brush == null && color != 16L && !tv0.c(color, this.a_3.a()) ||
                fontStyle != null && fontStyle != this.d ||
                fontWeight != null && fontWeight != this.c ||
                fontFamily != null && fontFamily !== this.f ||
                !pmc.e(letterSpacing) && !omc.a(letterSpacing, this.h) ||
                textDecoration != null && textDecoration != this.m ||
                brush != this.a_3.d() ||
                brush != null && alpha != this.a_3.alpha ||
                fontSynthesis != null && fontSynthesis != this.e ||
                fontFeatureSettings != null && fontFeatureSettings != this.g ||
                baselineShift != null && baselineShift != this.i) &&
        (textGeometricTransform == null || textGeometricTransform == this.j) &&
        (localeList == null || localeList == this.k) &&
        (background == 16L || tv0.c(background, this.l)) &&
        (shadow == null || shadow == this.n) &&
        (platformStyle == null || platformStyle == this.o) &&
        (drawStyle == null || drawStyle == this.p)
    ) {
        return this
    }
    // For an onb brush, alpha is applied through dgb.b and the result goes to tw0, or ljc.a when
    // it is 16L. An ibb brush goes to na0 with alpha. Without a brush, color is used, or ljc.a
    // when color is 16L.
    val newBrush: ljc = if (brush != null) {
        when (brush) {
            is onb -> {
                val modulated = dgb.b(alpha, brush.a)
                if (modulated != 16L) {
                    tw0(modulated)
                } else {
                    ljc.a
                }
            }
            is ibb -> na0(brush, alpha)
        }
    } else {
        if (color != 16L) {
            tw0(color)
        } else {
            ljc.a
        }
    }
    // fontSize and letterSpacing are taken when pmc.e is false for them, and background when it is
    // not 16L. The other parameters are taken when non-null, except platformStyle, which is used
    // only if the receiver's own value is null.
    return bob(
        this.a_3.c(newBrush),
        if (!pmc.e(fontSize)) fontSize else this.b,
        fontWeight ?: this.c,
        fontStyle ?: this.d,
        fontSynthesis ?: this.e,
        fontFamily ?: this.f,
        fontFeatureSettings ?: this.g,
        if (pmc.e(letterSpacing)) this.h else letterSpacing,
        baselineShift ?: this.i,
        textGeometricTransform ?: this.j,
        localeList ?: this.k,
        if (background == 16L) this.l else background,
        textDecoration ?: this.m,
        shadow ?: this.n,
        this.o ?: platformStyle,
        drawStyle ?: this.p
    )
}

/**
 * A fraction of 0.49 returns start, and 0.5 returns stop.
 */
fun <T> lerpDiscrete(fraction: Float, start: T, stop: T): T = if (fraction < 0.5) start else stop

fun lerp(start: Long, stop: Long, fraction: Float): Long {
    if (!pmc.e(start) && !pmc.e(stop)) {
        if (pmc.e(start) || pmc.e(stop)) {
            throw IllegalArgumentException("Cannot perform operation for Unspecified type.")
        }
        // Both ends must share the same omc.b value, and the message names both through qmc.b.
        if (!qmc.a(omc.b(start), omc.b(stop))) {
            throw IllegalArgumentException(
                "Cannot perform operation for ${qmc.b(omc.b(start))} and ${qmc.b(omc.b(stop))}"
            )
        }
        // Interpolates the values and keeps the unit type bits of the start value
        return pmc.f(vc8.b(omc.c(start), omc.c(stop), fraction), 0xff00000000L and start)
    }
    // When pmc.e is true for either end, the value steps instead, so a fraction of 0.3 returns
    // start.
    return lerpDiscrete(fraction, omc(start), omc(stop)).a
}
