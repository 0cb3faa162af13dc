/*
 * Splits an annotated text into consecutive style ranges that cover all of it, and builds one
 * FontResolver per range in the init block. Each range gets its own substring, a style merged onto
 * the default, and its span styles and placeholders shifted so they start at zero. The intrinsic
 * widths are computed lazily as the largest value over those resolvers, and the stale-font check
 * asks each of them.
 */
package talnolor

/**
 * Intrinsics of an [AnnotatedText] that is split into one paragraph per paragraph style range.
 */
class MultiParagraph2(
    annotatedString: AnnotatedText,
    style: DefaultValues2,
    placeholders: List<AnnotatedText.Range<PlaceholderData>>,
    density: Density,
    fontFamilyResolver: FontFamilyRef.Resolver,
) : Paragraph {
    /**
     * The [AnnotatedText] which is used to create the paragraphs.
     */
    val text: AnnotatedText = annotatedString

    /**
     *  The placeholders
     */
    val spanStyles: List<AnnotatedText.Range<PlaceholderData>> = placeholders

    /**
     * Returns the max intrinsic width of the paragraph.
     */
    override val maxIntrinsicWidth: Float by lazy(LazyThreadSafetyMode.NONE) {
        // The widest paragraph decides; no paragraphs give zero.
        paragraphInfos.maxByOrNull { it.intrinsics.maxIntrinsicWidth }?.intrinsics?.maxIntrinsicWidth ?: 0f
    }

    /**
     * Returns the min intrinsic width of the paragraph.
     */
    override val minIntrinsicWidth: Float by lazy(LazyThreadSafetyMode.NONE) {
        // Takes the largest minimum width, not the smallest, because the text cannot be narrower
        // than the widest paragraph's own minimum; for example, minima 30 and 45 give 45.
        paragraphInfos.maxByOrNull { it.intrinsics.minIntrinsicWidth }?.intrinsics?.minIntrinsicWidth ?: 0f
    }

    /**
     * Holds one entry per style range in text order, each with its start and end offsets in the
     * whole text; init always adds at least one entry, so the list is never empty after
     * construction.
     */
    val paragraphInfos: ArrayList<ParagraphIntrinsicInfo>

    /**
     * Returns true if any paragraph in this MultiParagraph has the resolved fonts that have different failure reasons
     * than the supplied platform resolved fonts
     */
    override fun hasStaleResolvedFonts(): Boolean {
        // Stops at the first paragraph that reports stale fonts; each paragraph's resolver decides
        // staleness on its own.
        val shouldRecompute = paragraphInfos.any { info ->
            info.intrinsics.hasStaleResolvedFonts()
        }
        return shouldRecompute
    }

    init {
        val defaultParagraphStyle = style.paragraphStyle
        val length = annotatedString.text.length
        val paragraphStyles = annotatedString.paragraphStyles ?: emptyList()

        // Cover the whole text with paragraph styles, filling the gaps with the default one.
        val annotatedStyles = ArrayList<AnnotatedText.Range<ParagraphStyle>>()
        // With length 10 and styles [2,5) and [7,10), this loop yields [0,2) default, [2,5), [5,7)
        // default and [7,10). Because lastOffset then equals 10, no tail range is added.
        var lastOffset = 0
        for (index in paragraphStyles.indices) {
            val paragraphStyle = paragraphStyles[index]
            val mergeStartIndex = paragraphStyle.start
            if (mergeStartIndex != lastOffset) {
                annotatedStyles.add(AnnotatedText.Range(lastOffset, mergeStartIndex, defaultParagraphStyle))
            }
            // Each explicit range gets the default style merged with its own item, not its item
            // alone.
            val activeAnnotatedStyle = defaultParagraphStyle.merge(paragraphStyle.item)
            lastOffset = paragraphStyle.end
            annotatedStyles.add(AnnotatedText.Range(mergeStartIndex, lastOffset, activeAnnotatedStyle))
        }
        if (lastOffset != length) {
            annotatedStyles.add(AnnotatedText.Range(lastOffset, length, defaultParagraphStyle))
        }
        // Only an empty text with no paragraph styles reaches this point. It still gets one
        // zero-length default paragraph, so the widths and the font check have a resolver to ask.
        if (annotatedStyles.isEmpty()) {
            annotatedStyles.add(AnnotatedText.Range(0, 0, defaultParagraphStyle))
        }

        val intrinsicList = ArrayList<ParagraphIntrinsicInfo>(annotatedStyles.size)
        for (index in annotatedStyles.indices) {
            val paragraphStyle = annotatedStyles[index]
            val intrinsicTargetStartIndex = paragraphStyle.start
            val intrinsicTargetEndIndex = paragraphStyle.end

            val intern =
                if (intrinsicTargetStartIndex != intrinsicTargetEndIndex) {
                    annotatedString.text.substring(intrinsicTargetStartIndex, intrinsicTargetEndIndex)
                } else {
                    ""
                }

            // Span styles of this paragraph, relative to its start
            val localSpanStyles =
                ParagraphUtils.localSpanStyles(annotatedString, intrinsicTargetStartIndex, intrinsicTargetEndIndex)

            val paragraphInput = AnnotatedText(intern, localSpanStyles, null, null)

            // When a paragraph has no direction of its own, the direction is copied from the
            // default before the merge at paragraphTextStyle.
            var mergeStyle = paragraphStyle.item
            // A paragraph without its own text direction takes the default one.
            if (mergeStyle.textDirection == TextDirection.Companion.Unspecified) {
                mergeStyle = ParagraphStyle(
                    mergeStyle.textAlign,
                    defaultParagraphStyle.textDirection,
                    mergeStyle.lineHeight,
                    mergeStyle.textIndent,
                    mergeStyle.platformStyle,
                    mergeStyle.lineHeightStyle,
                    mergeStyle.lineBreak,
                    mergeStyle.hyphens,
                    mergeStyle.textMotion
                )
            }

            val paragraphTextStyle = DefaultValues2(
                style.spanStyle, defaultParagraphStyle.merge(mergeStyle)
            )

            // Collects the placeholders that ParagraphUtils.intersect reports for this paragraph's
            // range, in their original order and still in whole-text offsets.
            val placeholders2 = ArrayList<AnnotatedText.Range<PlaceholderData>>(spanStyles.size)
            for (placeholderIndex in spanStyles.indices) {
                val placeholder = spanStyles[placeholderIndex]
                if (ParagraphUtils.intersect(
                        intrinsicTargetStartIndex,
                        intrinsicTargetEndIndex, placeholder.start, placeholder.end
                    )
                ) {
                    placeholders2.add(placeholder)
                }
            }

            // Shift all placeholders so that they are relative to the paragraph.
            val localPlaceholders = ArrayList<AnnotatedText.Range<PlaceholderData>>(placeholders2.size)
            for (placeholderIndex in placeholders2.indices) {
                val placeholder = placeholders2[placeholderIndex]
                val placeholderStart = placeholder.start
                val placeholderEnd = placeholder.end
                // A placeholder picked above that reaches outside the paragraph throws
                // IllegalArgumentException, so no placeholder may cross a paragraph boundary.
                require(intrinsicTargetStartIndex <= placeholderStart && placeholderEnd <= intrinsicTargetEndIndex) {
                    "placeholder can not overlap with paragraph."
                }
                // Offsets become paragraph-local: in paragraph [5,9), a placeholder at [6,7)
                // becomes [1,2).
                localPlaceholders.add(
                    AnnotatedText.Range(
                        placeholderStart - intrinsicTargetStartIndex,
                        placeholderEnd - intrinsicTargetStartIndex, placeholder.item
                    )
                )
            }

            // These per-paragraph resolvers back both the intrinsic widths and the stale-font
            // check.
            val tempRes = FontResolver(
                intern,
                paragraphTextStyle, paragraphInput.spanStyles, localPlaceholders,
                fontFamilyResolver, density
            )
            intrinsicList.add(
                ParagraphIntrinsicInfo(
                    tempRes, intrinsicTargetStartIndex,
                    intrinsicTargetEndIndex
                )
            )
        }

        // Assigned last, so the lazy widths, which are read only after construction, see the full
        // list.
        paragraphInfos = intrinsicList
    }
}
