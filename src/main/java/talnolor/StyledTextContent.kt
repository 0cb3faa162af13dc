/*
 * Chooses a style from the typography object read through p1.y by the fixed token's ordinal and a
 * theme colour from the enabled and selected flags, then passes the value derived from oib.a on
 * that colour, the style and the wrapped textStyle to v1a.a.
 */
package talnolor

class StyledTextContent(
    val themeS  : au8,
    val isSelected  : Boolean,
    val isEnabled  : Boolean,
    val textStyle: Function2<Composer, Int, Unit>
) : Function2<Composer, Int, Unit> {

    public override operator fun invoke(
        p1: Composer,
        p2: Int
    ) {
            // When p2's low two bits are 2 and p1.s() is true, only p1.w() runs.
            if (((p2 and 3) == 2) && p1.s()) {
                p1.w()
            } else {
                val token = tu8.g
                val typography = p1.y(x2d.a_3) as t2d
                val style = when (token.ordinal) {
                    0 -> typography.j
                    1 -> typography.k
                    2 -> typography.l
                    3 -> typography.a
                    4 -> typography.b
                    5 -> typography.c
                    6 -> typography.d
                    7 -> typography.e
                    8 -> typography.f
                    9 -> typography.m
                    10 -> typography.n
                    11 -> typography.o
                    12 -> typography.g
                    13 -> typography.h
                    14 -> typography.i
                    else -> throw NoWhenBranchMatchedException()
                }
                // Disabled wins over selected: isEnabled false with isSelected true still gives
                // themeS.g.
                val color = if (!isEnabled) {
                    themeS.g
                } else if (isSelected) {
                    themeS.b
                } else {
                    themeS.e
                }
                val animatedColor = oib.a(color, bn.d(100, 0, null, 6), p1, 48)

                val value = (animatedColor.value as tv0).a

                v1a.a(value, style, textStyle, p1, 0)

            }
    }

}
