/*
 * Column content that passes a title and subtitle, each null replaced by an empty string, to
 * ConnectionSummaryUi.render. Its click callback is a ConnectionSummaryHolder built from builder
 * and style, remembered and rebuilt only on first composition or when either changes. When the
 * flags masked with 0x11 equal 16 and the composer may skip, nothing is composed.
 */
package talnolor

class SectionSurfaceContent(
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    builder: Callback1<in SectionStyle, UnitValue>,
    @JvmField val style: SectionStyle
) : ComposeFunction3 {
    @JvmField
    val builder: Callback1<SectionStyle, UnitValue> = builder as Callback1<SectionStyle, UnitValue>

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val scope = o as ColumnContentScope
        val composer = o1 as Composer
        val i = (o2 as Number).toInt()
        if ((i and 0x11) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val title = this.title ?: ""
            val subtitle = this.subtitle ?: ""
            composer.startReplaceGroup(-417693927)

            val builder = this.builder
            val z = composer.changed(builder)
            val style = this.style
            val cacheResult = z or composer.changedInstance(style)
            var holder = composer.rememberedValue()
            if (cacheResult || holder == Composer.Companion.Empty) {
                holder = ConnectionSummaryHolder(builder, style)
                composer.updateRememberedValue(holder)
            }
            val onClick = holder as Callback
            composer.endReplaceGroup()
            ConnectionSummaryUi.render(null, title, subtitle, null, null, false, onClick, composer, 0, 57)
        }
        return UnitValue.INSTANCE
    }
}
