/*
 * Applies a typeface span over a range of a Spannable. The typeface is resolved from the span
 * style's font attributes through the owner's font family resolver.
 */
package talnolor

import android.graphics.Typeface
import android.text.Spannable

class TypefaceSpanApplier(
    val text: Spannable,
    val owner: FontCacheOwner,
) : Function3<SpanStyle, Int, Int, Unit> {
    override fun invoke(
        spanStyle: SpanStyle,
        start: Int,
        end: Int,
    ) {
        val fontFamily = spanStyle.fontFamily
        // Missing attributes default to normal weight, style value 0 and synthesis value 1.
        val fontWeight = spanStyle.fontWeight ?: FontWeight.Normal
        val fontStyle = spanStyle.fontStyle?.value ?: 0
        val fontSynthesis = spanStyle.fontSynthesis?.value ?: 1

        val result =
            owner.resolver.fontFamilyResolver.resolve(
                fontFamily,
                fontWeight,
                fontStyle,
                fontSynthesis,
            )

        val typeface =
            if (result is FontLoadResult.FontLoadSuccess) {
                result.typeface as Typeface
            } else {
                val resolver = owner.resolver
                val entry = FontCacheEntry(result, resolver.fontCacheEntry)
                resolver.fontCacheEntry = entry
                entry.value as Typeface
            }

        // The exclusive flags keep the span from growing when text is inserted at either edge.
        text.setSpan(TypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
