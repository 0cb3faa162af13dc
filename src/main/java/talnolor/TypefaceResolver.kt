/*
 * Adds synthetic bold or italic to a Typeface when the synthesis flags allow it and the loaded
 * font lacks the requested weight or style.
 */
package talnolor

import android.graphics.Typeface
import android.os.Build

object TypefaceResolver {
    @JvmStatic
    fun resolveTypeface(synthesis: Int, typeface: Any, fontListState: FontListState, fontStyle: TextWeight, styleBits: Int): Any {
        // Values that are not a Typeface are returned unchanged.
        if (typeface !is Typeface) return typeface
        // Bold is synthesized only when the requested weight reaches the bold threshold and the
        // loaded font's weight is below it, e.g. asking for bold over a regular font.
        val weight = if ((SynthesisFlags.matches(synthesis, 1) || SynthesisFlags.matches(synthesis, 2)) && fontListState.weight() != fontStyle) fontStyle.compareTo(TextWeight.boldThreshold) >= 0 && fontListState.weight().value < TextWeight.boldThreshold.value else false
        val italic = (SynthesisFlags.matches(synthesis, 1) || SynthesisFlags.matches(synthesis, 3)) && !FontStyleBits.matches(styleBits, fontListState.style())
        if (!italic && !weight) return typeface
        else {
            // Before API 28, Typeface.create takes style constants 0 normal, 1 bold, 2 italic, 3
            // bold italic; from 28 on, a weight and italic flag go to Api28TypefaceFactory.
            return if (Build.VERSION.SDK_INT < 28) {
                val style = if (italic && FontStyleBits.matches(styleBits, 1)) 1 else 0
                Typeface.create(typeface, if (style != 0 && weight) 3 else if (weight) 1 else if (style != 0) 2 else 0)
            } else Api28TypefaceFactory.create(typeface, if (weight) fontStyle.value else fontListState.weight().value, if (italic) FontStyleBits.matches(styleBits, 1) else FontStyleBits.matches(fontListState.style(), 1))
        }
    }
}
