/*
 * Builds Android Typeface objects for font requests from an optional family name, a FontStyle
 * weight and a style bit value. Both public methods pass these to the shared createTypeface; the
 * default variant always passes a null family.
 */
package talnolor

import android.graphics.Typeface

class TypefaceFactory : TypefaceProvider {
    override fun getTypeface(
        request: FontRequest,
        fontStyle: FontStyle,
        style: Int
    ): Typeface = createTypeface(request.familyName, fontStyle, style)

    override fun getDefaultTypeface(
        fontStyle: FontStyle,
        style: Int
    ): Typeface = createTypeface(null, fontStyle, style)

    companion object {
        private fun createTypeface(
            fontFamily: String?,
            fontStyle: FontStyle,
            style: Int
        ): Typeface = when {
            // Plain requests return the shared Typeface.DEFAULT. An empty family that comes with
            // any other style still goes through Typeface.create below.
            FontStyleBits.areEqual(style, 0) && fontStyle == FontStyle.Normal && fontFamily.isNullOrEmpty() ->
                Typeface.DEFAULT

            else -> {
                val base = if (fontFamily == null) Typeface.DEFAULT else Typeface.create(fontFamily, Typeface.NORMAL)
                // Italic is true only when FontStyleBits.areEqual(style, 1) holds.
                Typeface.create(base, fontStyle.weight, FontStyleBits.areEqual(style, 1))
            }
        }
    }
}
