/*
 * Bridges Android text and context types to the app's Compose-style types: it finds the
 * FragmentActivity behind a Context, turns the Android spans of a Spanned into SpanStyle ranges of
 * an AnnotatedText, and turns a packed pixel size into a packed dp size. The span and size
 * conversions take a DensityScope for their pixel and dp arithmetic.
 */
package talnolor

import android.content.Context
import android.content.ContextWrapper
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.UnderlineSpan
import androidx.fragment.app.FragmentActivity

/**
 * Walks baseContext through ContextWrapper layers until a FragmentActivity is found; returns null
 * when the chain ends without one.
 */
fun Context.findComposeContext(): FragmentActivity? {
    val activityContext: FragmentActivity? = this as? FragmentActivity
    var result: FragmentActivity? = null
    if (activityContext == null) {
        val contextWrapper: ContextWrapper? = this as? ContextWrapper
        if (contextWrapper != null) {
            val baseContext: Context? = contextWrapper.baseContext
            if (baseContext != null) {
                // The recursion ends at a context that is neither a FragmentActivity nor a
                // ContextWrapper, or at a wrapper whose base is null.
                result = baseContext.findComposeContext()
            }
        }
    } else {
        result = activityContext
    }
    return result
}

/**
 * Copies the text and, for a Spanned, adds each recognised span as a SpanStyle over the same start
 * and end; text without spans becomes a plain AnnotatedText.
 */
fun CharSequence.toAnnotatedString(density: DensityScope): AnnotatedText {
    if (this is Spanned) {
        val builder = AnnotatedText.Builder()
        builder.append(this.toString())
        val spanned: Spanned = this
        // Asking for Any over the whole length returns every span whatever its type, so each one
        // passes through the type checks below.
        val spans: Array<Any> = spanned.getSpans(0, builder.text.length, Any::class.java)
        val length: Int = spans.size
        var i = 0
        while (i < length) {
            val any = spans[i]
            val spanStart: Int = spanned.getSpanStart(any)
            val spanEnd: Int = spanned.getSpanEnd(any)
            // The Typeface style constants 0 to 3 (normal, bold, italic, bold italic) map to
            // FontStyle NORMAL or BOLD plus FontStyleBits 0 or 1, e.g. 2 gives NORMAL with bits 1
            // and 3 gives BOLD with bits 1; any other value adds no style.
            if (any is StyleSpan) {
                val style = any.style
                if (style != 0) {
                    if (style != 1) {
                        if (style != 2) {
                            if (style == 3) {
                                val fontStyle = FontStyle.BOLD
                                val bits = FontStyleBits(1)
                                builder.addStyle(SpanStyle(0L, 0L, fontStyle, bits, null, null, null, 0L, null, null, null, 0L, null, null, 65523), spanStart, spanEnd)
                            }
                        } else {
                            val fontStyle = FontStyle.NORMAL
                            val bits = FontStyleBits(1)
                            builder.addStyle(SpanStyle(0L, 0L, fontStyle, bits, null, null, null, 0L, null, null, null, 0L, null, null, 65523), spanStart, spanEnd)
                        }
                    } else {
                        val fontStyle = FontStyle.BOLD
                        val bits = FontStyleBits(0)
                        builder.addStyle(SpanStyle(0L, 0L, fontStyle, bits, null, null, null, 0L, null, null, null, 0L, null, null, 65523), spanStart, spanEnd)
                    }
                } else {
                    val fontStyle = FontStyle.NORMAL
                    val bits = FontStyleBits(0)
                    builder.addStyle(SpanStyle(0L, 0L, fontStyle, bits, null, null, null, 0L, null, null, null, 0L, null, null, 65523), spanStart, spanEnd)
                }
            } else if (any is AbsoluteSizeSpan) {
                // The dip flag of AbsoluteSizeSpan says whether size is in dp or in pixels, and
                // the matching density conversion is chosen for it.
                val l = if (any.dip) density.dpToSp(any.size) else density.intToSp(any.size)
                builder.addStyle(SpanStyle(0L, l, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65533), spanStart, spanEnd)
            } else if (any is RelativeSizeSpan) {
                // sizeChange is a multiplier of the surrounding size and is packed into the Long
                // that the font size argument takes.
                builder.addStyle(SpanStyle(0L, TextUnits.packFloatBits(any.sizeChange, 8589934592L), null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65533), spanStart, spanEnd)
            } else if (any is StrikethroughSpan) {
                builder.addStyle(SpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, TextDecorationStyle.LINE_THROUGH, null, 61439), spanStart, spanEnd)
            } else if (any is UnderlineSpan) {
                builder.addStyle(SpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, TextDecorationStyle.UNDERLINE, null, 61439), spanStart, spanEnd)
            } else if (any is SuperscriptSpan) {
                // Superscript and subscript become opposite baseline shifts of 0.5 and -0.5.
                builder.addStyle(SpanStyle(0L, 0L, null, null, null, null, null, 0L, BaselineShiftValue(0.5f), null, null, 0L, null, null, 65279), spanStart, spanEnd)
            } else if (any is SubscriptSpan) {
                builder.addStyle(SpanStyle(0L, 0L, null, null, null, null, null, 0L, BaselineShiftValue(-0.5f), null, null, 0L, null, null, 65279), spanStart, spanEnd)
            } else if (any is ForegroundColorSpan) {
                // The span's ARGB int is converted to the packed colour value that the first
                // SpanStyle argument takes.
                builder.addStyle(SpanStyle(ColorUtils4.fromArgb(any.foregroundColor), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534), spanStart, spanEnd)
            } else {
                // A span of any other type still adds a SpanStyle over its range, built with
                // default values only.
                builder.addStyle(SpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535), spanStart, spanEnd)
            }
            i += 1
        }
        return builder.toAnnotatedString()
    }
    return AnnotatedText(this.toString())
}

/**
 * Converts a packed pixel size (width in the high 32 bits, height in the low 32 bits) to a packed dp size.
 */
fun Long.toDpSize(density: DensityScope): Long {
    // The high half is read with shr 32 and the low half is kept by the mask, e.g. width 100 and
    // height 50 packed as (100 shl 32) or 50 give 100 and 50, each converted to dp and packed
    // again.
    return DpSizePacking.pack(density.intPxToDp((this shr 32).toInt()), density.intPxToDp((this and 0xffffffffL).toInt()))
}
