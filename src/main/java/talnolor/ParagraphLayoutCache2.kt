/*
 * Caches paragraph intrinsics and a rounded layout height for one text and style, rebuilding them
 * when density, font scale or layout direction change. setDensity must run before
 * getParagraphIntrinsics or createLayout, since both dereference density with !!. getLineCount
 * lays out at a given width with unbounded height and keeps the rounded height for that width;
 * createInput resolves constraints and the overflow value, and createLayout packs input, paragraph
 * and measured size into a Payload.
 */
package talnolor

class ParagraphLayoutCache2(
    var text: SemanticsConfigHolder,
    var style: DefaultValues2,
    var fontFamilyResolver: FontFamilyRef.Resolver,
    var maxLines: Int, var softWrap: Boolean, var overflow: Int, var minLines: Int,
    var placeholders: List<SemanticsConfigHolder.Range<Placeholder?>?>?
) {
    var density: DensityScope? = null
        private set
    var layoutDirection: RequestQuery? = null
    var paragraphIntrinsics: MultiParagraph2? = null
    var textLayoutResult: Payload? = null
    /**
     * Packed density and font scale from the last setDensity call, PACKED_NAN when none; a change
     * clears every cache.
     */
    var lastConstraints: Long = FloatPacker.PACKED_NAN
    var cachedMaxWidth = -1
    var cachedLineCount = -1

    fun getLineCount(maxWidth: Int, n: RequestQuery): Int {
        // A hit needs the same width and a filled cache; -1 marks empty, so a width of -1 never
        // hits.
        if (maxWidth == cachedMaxWidth && cachedMaxWidth != -1) {
            return cachedLineCount
        }

        val roundToInt = DensityConverter.roundToInt(
            createInput(
                ConstraintsUtils.create(0, maxWidth, 0, Int.MAX_VALUE), n
            ).height
        )

        cachedMaxWidth = maxWidth
        cachedLineCount = roundToInt

        return roundToInt
    }

    fun createInput(l: Long, n: RequestQuery): MultiParagraph {
        val ko = getParagraphIntrinsics(n)
        val e = softWrap

        val a1 =LayoutConstraintResolver.resolveConstraints(l, e, maxLines, ko.maxIntrinsicWidth)
        // When softWrap is on, or compareInts(maxLines, 2) is false, overflow is used with a floor
        // of 1, so 0 becomes 1; otherwise 1 is used.
        val i = if (e || !TextOverflow.compareInts(maxLines, 2)) {
             if (overflow < 1)  1 else overflow
        }else  1

        val a2= TextOverflow.compareInts(maxLines, 2)
        return MultiParagraph(ko, a1, i, a2)
    }

    fun setDensity(k: DensityScope?) {
        val k1 = density
        val a1=  if (k != null) {
            val b = FloatPacker.ZERO
            FloatPacker.pack(k.density, k.fontScale)
        }else FloatPacker.PACKED_NAN

        // The first call only records the density; later calls drop intrinsics, layout and the
        // height cache when density becomes null or its packed pair differs.
        if (k1 == null) {
            density = k
            lastConstraints = a1
        } else if (k == null || lastConstraints != a1) {
            density = k
            lastConstraints = a1
            paragraphIntrinsics = null
            textLayoutResult = null
            cachedLineCount = -1
            cachedMaxWidth = -1
        }
    }

    fun getParagraphIntrinsics(m: RequestQuery): MultiParagraph2 {
        var l = paragraphIntrinsics
        // Rebuilt when absent, when the direction differs from the last one, or when isStale
        // reports true; the result is stored in every case.
        if (l == null || m != layoutDirection || l.isStale()){
            layoutDirection = m
            l = CoordinatesUtils.resolveStyle(style,m).let {  vlc1->
                MultiParagraph2(text, vlc1,placeholders.orEmpty(),
                density!!,fontFamilyResolver)
            }
        }
        paragraphIntrinsics=l
        return l
    }

    fun createLayout(n: RequestQuery,l: Long, jo: MultiParagraph): Payload {
        // The reported width is the smaller of the intrinsic maximum width and the laid-out width,
        // rounded together with the height into the packed size.
        val min = minOf(jo.intrinsics.maxIntrinsicWidth, jo.width)

        val a1 = text
        val b = style
        val list = placeholders.orEmpty()

        val mkc1 = TextLayoutInput(a1,b,list,overflow,softWrap,maxLines,density!!,n,fontFamilyResolver,l)

        val e1 = ConstraintsUtils.offset(l,PackedOffsetOps.pack(
            DensityConverter.roundToInt(min), DensityConverter
                .roundToInt(jo.height)))


        return Payload(mkc1,jo,e1)
    }
}
