/*
 * Maps dotted and dashed stroke styles to dot or dash plus gap effects; others get null.
 */
package talnolor

import de.talnolor.maps.ShapeStyle

fun ShapeStyle.createStrokeEffects(): ArrayList<ShapeEffect>? =
    if (this == ShapeStyle.DOTTED_STROKED) arrayListOf<ShapeEffect>(DotEffect(), GapSpan(10f))
    else if (this == ShapeStyle.DASHED_STROKED) arrayListOf<ShapeEffect>(DashEffect(20f), GapSpan(20f))
    else null
