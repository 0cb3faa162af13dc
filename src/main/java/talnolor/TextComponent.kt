package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Displays the text with the [TextCaseStyle.textCase] of [style] applied. The alternate text of inline
 * content keeps its original case.
 *
 * @param text The text to be displayed.
 * @param style The style to apply to the text.
 * @param modifier The modifier to be applied to the text field.
 * @param color The color of the text.
 * @param fontSize The size of the glyphs to use when painting the text.
 * @param fontStyle The typeface variant to use when drawing the letters (e.g., italic).
 * @param fontFamily The font family to be used when rendering the text.
 * @param fontWeight The typeface thickness to use when painting the text (e.g., bold).
 * @param letterSpacing The amount of space to add between each letter.
 * @param textDecoration The decorations to paint on the text (e.g., an underline).
 * @param textAlign The alignment of the text within the lines of the paragraph.
 * @param lineHeight Line height for the [Paragraph] in [TextUnit] unit, e.g. SP or Em.
 * @param overflow How visual overflow should be handled.
 * @param softWrap Whether the text should break at soft line breaks. If false, the glyphs in the
 *   text will be positioned as if there was unlimited horizontal space. If [softWrap] is false,
 *   [overflow] and TextAlign may have unexpected effects.
 * @param maxLines An optional maximum number of lines for the text to span, wrapping if necessary.
 *   If the text exceeds the given number of lines, it will be truncated according to [overflow] and
 *   [softWrap]. It is required that 1 <= [minLines] <= [maxLines].
 * @param minLines The minimum height in terms of minimum number of visible lines. It is required
 *   that 1 <= [minLines] <= [maxLines].
 * @param inlineContent a map store composables that replaces certain ranges of the text. It's used
 *   to insert composables into text layout. Check [InlineTextContent] for more information.
 * @param onTextLayout Callback that is executed when a new text layout is calculated. A
 *   [TextLayoutResult] object that callback provides contains paragraph information, size of the
 *   text, baselines and other details. The callback can be used to add additional decoration or
 *   functionality to the text. For example, to draw selection around the text.
 */
@Composable
fun AnnotatedText(
	text: AnnotatedString,
	style: TextCaseStyle,
	modifier: Modifier = Modifier,
	color: Long = Color.Unspecified,
	fontSize: Long,
	fontWeight: FontWeight? = null,
	fontStyle: FontStyle? = null,
	fontFamily: FontFamily? = null,
	letterSpacing: Long,
	textDecoration: TextDecoration? = null,
	textAlign: TextAlign? = null,
	lineHeight: Long,
	overflow: Int = 1, // clip
	softWrap: Boolean = true,
	maxLines: Int = Int.MAX_VALUE,
	minLines: Int = 1,
	inlineContent: Map<String, InlineTextContent> = mapOf(),
	onTextLayout: (TextLayoutResult) -> Unit = {},
) {
	// Only annotations whose item is a key of inlineContent count as placeholders; other string
	// annotations are case-transformed with the surrounding text.
	val inlineContentIds = inlineContent.keys
	// With ORIGINAL the text is passed through unchanged, so the placeholder splitting below is
	// skipped entirely.
	val transformedText = if (style.textCase != TextCase.ORIGINAL) {
		// inline content placeholders keep their original alternate text, everything in between is transformed
		val placeholders = text.getStringAnnotations(0, text.text.length)
			.filter { it.item in inlineContentIds }
			.sortedBy { it.start }
		// end marks how far the text has been copied. Text between placeholders is transformed, so
		// "ab[x]cd" in UPPERCASE becomes "AB[x]CD" and the placeholder keeps its own alternate
		// text.
		val builder = AnnotatedString.Builder()
		var end = 0
		for (placeholder in placeholders) {
			// This is skipped when a placeholder starts at 0 or directly follows the previous one,
			// so no empty segment is appended.
			if (end < placeholder.start) {
				builder.append(applyTextCase(text.subSequence(end, placeholder.start), style.textCase))
			}
			// Overlapping placeholders would make a later start fall below end; that segment is
			// not appended again, and end moves to the later placeholder's end.
			end = placeholder.end
			builder.appendInlineContent(placeholder.item, text.subSequence(placeholder.start, end).text)
		}
		// Appends the tail after the last placeholder. With no placeholders this transforms the
		// whole text from 0.
		if (end < text.text.length) {
			builder.append(applyTextCase(text.subSequence(end, text.text.length), style.textCase))
		}
		builder.toAnnotatedString()
	} else {
		text
	}

	Text(
		text = transformedText,
		modifier = modifier,
		color = color,
		fontSize = fontSize,
		fontStyle = fontStyle,
		fontWeight = fontWeight,
		fontFamily = fontFamily,
		letterSpacing = letterSpacing,
		textDecoration = textDecoration,
		textAlign = textAlign,
		lineHeight = lineHeight,
		overflow = overflow,
		softWrap = softWrap,
		maxLines = maxLines,
		minLines = minLines,
		inlineContent = inlineContent,
		onTextLayout = onTextLayout,
		style = style.textStyle
	)
}

/**
 * Plain-string variant. It has no inline content, so the whole string is case-transformed.
 */
@Composable
fun StringText(
	text: String,
	style: TextCaseStyle,
	modifier: Modifier = Modifier,
	color: Long = Color.Unspecified,
	fontSize: Long,
	fontWeight: FontWeight? = null,
	fontStyle: FontStyle? = null,
	fontFamily: FontFamily? = null,
	letterSpacing: Long,
	textDecoration: TextDecoration? = null,
	textAlign: TextAlign? = null,
	lineHeight: Long,
	overflow: Int = 1, // clip
	softWrap: Boolean = true,
	maxLines: Int = Int.MAX_VALUE,
	minLines: Int = 1,
	onTextLayout: (TextLayoutResult) -> Unit = {},
) {
	// The when is exhaustive over TextCase, so adding a case fails to compile here until it is
	// handled.
	val transformedText = when (style.textCase) {
		TextCase.UPPERCASE -> text.uppercase()
		TextCase.LOWERCASE -> text.lowercase()
		TextCase.ORIGINAL -> text
	}

	Text(
		text = transformedText,
		modifier = modifier,
		color = color,
		fontSize = fontSize,
		fontStyle = fontStyle,
		fontWeight = fontWeight,
		fontFamily = fontFamily,
		letterSpacing = letterSpacing,
		textDecoration = textDecoration,
		textAlign = textAlign,
		lineHeight = lineHeight,
		overflow = overflow,
		softWrap = softWrap,
		maxLines = maxLines,
		minLines = minLines,
		onTextLayout = onTextLayout,
		style = style.textStyle
	)
}

/**
 * Transforms the whole AnnotatedString, including any alternate text it contains. AnnotatedText
 * calls this only on the segments between placeholders.
 */
fun applyTextCase(text: AnnotatedString, textCase: TextCase): AnnotatedString = when (textCase) {
	TextCase.ORIGINAL -> text
	TextCase.UPPERCASE -> text.toUpperCase()
	TextCase.LOWERCASE -> text.toLowerCase()
}
