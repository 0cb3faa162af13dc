/*
 * Moves styled text to and from the system clipboard. setText turns each style range into a tagged
 * byte stream in a Parcel, Base64-encodes it, and stores it as an Annotation span under the key
 * "androidx.compose.text.SpanStyle". The text getter finds those spans on the first clip item, and
 * decodeStyle rebuilds a SpanStyleValue from each one. Both sides share the key and the tag
 * numbers, so any change to one tag's layout must be made in both. hasText only checks the clip
 * description and never reads the clip itself.
 */
package talnolor

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Parcel
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64

class ClipboardHelper(context: Context) : TextProvider {

    /**
     * Resolved once at construction from the given context, and used by every read and write.
     */
    val clipboardManager: ClipboardManager =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    override val text: AnnotatedText?
        get() {
            // Only the first clip item is read. A missing clip, an empty clip, or an item with no
            // text yields null.
            val clipData = clipboardManager.primaryClip
            if (clipData != null && clipData.itemCount > 0) {
                clipData.getItemAt(0)?.text?.let { cs ->
                    if (cs !is Spanned) {
                        return AnnotatedText(cs.toString())
                    }
                    val spans = cs.getSpans(0, cs.length, Annotation::class.java)
                    val annotations = mutableListOf<AnnotatedText.Range<SpanStyleValue>>()
                    // Only Annotation spans with the shared key are decoded and all other spans
                    // are dropped. Each range keeps its span's start and end offsets.
                    spans.forEach { annotation ->
                        if (annotation.key == "androidx.compose.text.SpanStyle") {
                            annotations.add(
                                AnnotatedText.Range(
                                    cs.getSpanStart(annotation),
                                    cs.getSpanEnd(annotation),
                                    decodeStyle(annotation)
                                )
                            )
                        }
                    }
                    return AnnotatedText(cs.toString(), annotations)
                }
            }
            return null
        }

    /**
     * Reads back the Parcel written by setText. Every field starts as unspecified or null and is
     * overwritten only when its tag appears, so a style without a given tag keeps that field's
     * default.
     */
    private fun decodeStyle(annotation: Annotation): SpanStyleValue {
        val array = annotation.value
        val parcel = Parcel.obtain()
        val byteArray = Base64.decode(array, Base64.DEFAULT)
        parcel.unmarshall(byteArray, 0, byteArray.size)
        parcel.setDataPosition(0)
        var color = ColorValue.unspecified
        var fontSize = TextUnitValue.unspecified
        var background = ColorValue.unspecified
        var letterSpacing = TextUnitValue.unspecified
        var fontStyle: FontStyleValue? = null
        var fontSynthesis: FontStyleBits? = null
        var fontHintingValue: FontHintingValue? = null
        var fontFamily: String? = null
        var baselineShift: BaselineShiftValue? = null
        var textGeometricTransform: GeometricTransformValue? = null
        var textDecoration: TextDecorationValue? = null
        var shadow: ShadowValue? = null

        // Each field is stored as a one-byte tag followed by its value
        while (parcel.dataAvail() > 1) {
            // The loop runs while more than one byte remains. A break inside a case leaves the
            // whole loop, not just the when, so a short remainder ends decoding and keeps every
            // field read so far.
            val fieldId = parcel.readByte().toInt()
            when (fieldId) {
                1 -> {
                    if (parcel.dataAvail() < 8) break
                    color = parcel.readLong()
                }
                2 -> {
                    if (parcel.dataAvail() < 5) break
                    val unitType = parcel.readByte().toInt()
                    // Unit byte 1 or 2 maps to one of the two packed unit constants. Any other
                    // byte gives 0, which leaves the size unspecified without reading the float.
                    val unit = when (unitType) {
                        1 -> 0x100000000L
                        2 -> 0x200000000L
                        else -> 0L
                    }
                    fontSize = if (TextUnitTypeValue.isSame(unit, 0L)) {
                        TextUnitValue.unspecified
                    } else {
                        TextUnitPacking.pack(parcel.readFloat(), unit)
                    }
                }
                3 -> {
                    if (parcel.dataAvail() < 4) break
                    fontStyle = FontStyleValue(parcel.readInt())
                }
                4 -> {
                    if (parcel.dataAvail() < 1) break
                    val synthType = parcel.readByte().toInt()
                    // Only byte 1 is kept as 1; every other byte becomes 0, the same mapping the
                    // encoder uses.
                    fontSynthesis = FontStyleBits(if (synthType == 1) 1 else 0)
                }
                5 -> {
                    if (parcel.dataAvail() < 1) break
                    val hintingType = parcel.readByte().toInt()
                    fontHintingValue = FontHintingValue(
                        when (hintingType) {
                            1 -> 1
                            3 -> 3
                            2 -> 2
                            else -> 0
                        }
                    )
                }

                // Reads the string that setText wrote with writeString under tag 6.
                6 -> fontFamily = parcel.readString()
                7 -> {
                    if (parcel.dataAvail() < 5) break
                    val unitType = parcel.readByte().toInt()
                    // Uses the same unit handling as the font size case.
                    val unit = when (unitType) {
                        1 -> 0x100000000L
                        2 -> 0x200000000L
                        else -> 0L
                    }
                    letterSpacing = if (TextUnitTypeValue.isSame(unit, 0L)) {
                        TextUnitValue.unspecified
                    } else {
                        TextUnitPacking.pack(parcel.readFloat(), unit)
                    }
                }
                8 -> {
                    if (parcel.dataAvail() < 4) break
                    baselineShift = BaselineShiftValue(parcel.readFloat())
                }
                9 -> {
                    if (parcel.dataAvail() < 8) break
                    val scaleX = parcel.readFloat()
                    val skewX = parcel.readFloat()
                    textGeometricTransform = GeometricTransformValue(scaleX, skewX)
                }
                10 -> {
                    if (parcel.dataAvail() < 8) break
                    background = parcel.readLong()
                }
                11 -> {
                    if (parcel.dataAvail() < 4) break
                    val decorationInt = parcel.readInt()
                    // The bit with value 2 marks line-through and the bit with value 1 marks
                    // underline. For example, 3 sets both and ORs the two masks together, while 0
                    // gives none.
                    val hasLineThrough = (decorationInt and 2) != 0
                    val hasUnderline = (decorationInt and 1) != 0
                    textDecoration = when {
                        hasLineThrough && hasUnderline -> {
                            var mask = 0
                            for (decoration in listOf(TextDecorationValue.lineThrough, TextDecorationValue.underline)) {
                                mask = mask or decoration.mask
                            }
                            TextDecorationValue(mask)
                        }
                        hasLineThrough -> TextDecorationValue.lineThrough
                        hasUnderline -> TextDecorationValue.underline
                        else -> TextDecorationValue.none
                    }
                }
                12 -> {
                    if (parcel.dataAvail() < 20) break // Shadow stores Color, Offset(x,y), blurRadius
                    // The fields are read in the order the encoder writes them: color, x, y, blur.
                    // The two offset floats are then packed into a single offset value.
                    val shadowColor = parcel.readLong()
                    val offsetX = parcel.readFloat()
                    val offsetY = parcel.readFloat()
                    val blurRadius = parcel.readFloat()
                    shadow = ShadowValue(shadowColor, OffsetPacking.pack(offsetX, offsetY), blurRadius)
                }
            }
        }

        // The parcel is recycled once the loop stops, including after an early break.
        parcel.recycle()
        return SpanStyleValue(
            color,
            fontSize,
            fontStyle,
            fontSynthesis,
            fontHintingValue,
            null,
            fontFamily,
            letterSpacing,
            baselineShift,
            textGeometricTransform,
            null,
            background,
            textDecoration,
            shadow
        )
    }

    override fun hasText(): Boolean {
        // Returns false when the clip has no description.
        return clipboardManager.primaryClipDescription?.hasMimeType("text/*") ?: false
    }

    override fun setText(annotatedText: AnnotatedText) {
        // Without style ranges, the plain text is copied as it is. Otherwise each range becomes
        // one Annotation span on a SpannableString.
        val spannedText: CharSequence = if (!annotatedText.spanStyles.isEmpty()) {
            val string = SpannableString(annotatedText.text)
            val helper = SpanStyleEncoder()
            // A parcel is obtained before the loop so the first recycle inside the loop has one to
            // release. Each range then gets a fresh parcel, and the last one is recycled after the
            // loop.
            helper.parcel = Parcel.obtain()
            for (annotation in annotatedText.spanStyles) {
                val spanStyle = annotation.item as SpanStyleValue
                helper.parcel.recycle()
                helper.parcel = Parcel.obtain()
                // Each field is written only when it is not unspecified or null, as a tag byte
                // followed by its value, using the tag numbers the decoder expects.
                if (!ColorValue.isSame(spanStyle.colorOrBrush.color(), ColorValue.unspecified)) {
                    helper.writeByte(1)
                    helper.parcel.writeLong(spanStyle.colorOrBrush.color())
                }
                if (!TextUnitValue.isSame(spanStyle.fontSize, TextUnitValue.unspecified)) {
                    helper.writeByte(2)
                    helper.writeTextUnit(spanStyle.fontSize)
                }
                if (spanStyle.fontStyle != null) {
                    val value = spanStyle.fontStyle!!
                    helper.writeByte(3)
                    helper.parcel.writeInt(value.value)
                }
                if (spanStyle.fontSynthesis != null) {
                    val value = spanStyle.fontSynthesis!!
                    helper.writeByte(4)
                    // Writes 1 only when the value equals 1; 0 and every other value are written
                    // as 0.
                    helper.writeByte(
                        (if (FontStyleBits.isSame(value.value, 0) || !FontStyleBits.isSame(value.value, 1)) 0 else 1).toByte()
                    )
                }
                if (spanStyle.fontHinting != null) {
                    val value = spanStyle.fontHinting!!
                    helper.writeByte(5)
                    // Values 0 to 3 are written as they are; any other value falls back to 0.
                    helper.writeByte(
                        when {
                            FontHintingValue.isSame(value.value, 0) -> 0
                            FontHintingValue.isSame(value.value, 1) -> 1
                            FontHintingValue.isSame(value.value, 2) -> 2
                            FontHintingValue.isSame(value.value, 3) -> 3
                            else -> 0
                        }.toByte()
                    )
                }
                if (spanStyle.fontFamily != null) {
                    val value = spanStyle.fontFamily!!
                    helper.writeByte(6.toByte())
                    helper.parcel.writeString(value)
                }
                if (!TextUnitValue.isSame(spanStyle.letterSpacing, TextUnitValue.unspecified)) {
                    helper.writeByte(7.toByte())
                    helper.writeTextUnit(spanStyle.letterSpacing)
                }
                if (spanStyle.baselineShift != null) {
                    val value = spanStyle.baselineShift!!
                    helper.writeByte(8.toByte())
                    helper.writeFloat(value.value)
                }
                if (spanStyle.textGeometricTransform != null) {
                    val value = spanStyle.textGeometricTransform!!
                    helper.writeByte(9.toByte())
                    helper.writeFloat(value.scaleX)
                    helper.writeFloat(value.skewX)
                }
                if (!ColorValue.isSame(spanStyle.background, ColorValue.unspecified)) {
                    helper.writeByte(10)
                    helper.parcel.writeLong(spanStyle.background)
                }
                if (spanStyle.textDecoration != null) {
                    val value = spanStyle.textDecoration!!
                    helper.writeByte(11)
                    // The raw mask is written, and the decoder tests only its bits with values 1
                    // and 2.
                    helper.parcel.writeInt(value.mask)
                }
                if (spanStyle.shadow != null) {
                    val value = spanStyle.shadow!!
                    helper.writeByte(12)
                    helper.parcel.writeLong(value.color)
                    helper.writeFloat(OffsetValue.x(value.offset)) // x
                    helper.writeFloat(OffsetValue.y(value.offset)) // y
                    helper.writeFloat(value.blurRadius)          // radius
                }
                // The marshalled bytes are Base64-encoded so they can be stored in the span's
                // string value, under the key the getter searches for.
                val clippedAnnotation =
                    Annotation("androidx.compose.text.SpanStyle", Base64.encodeToString(helper.parcel.marshall(), Base64.DEFAULT))
                // The span covers exactly the range's start and end. It is exclusive at both
                // edges, so text inserted at either edge does not take the style.
                string.setSpan(clippedAnnotation, annotation.start, annotation.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            helper.parcel.recycle()
            string
        } else {
            annotatedText.text
        }
        // Both branches use newPlainText with the label "plain text". Any spans travel inside the
        // CharSequence.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("plain text", spannedText))
    }

}
