/*
 * The column content of a sheet: unless the composer can skip, it emits a SlotColumn with a header
 * from SheetHeaderContent and a body from SheetBodyContent holding shape, onDismiss, content and
 * colors.
 */
package talnolor

class SheetContentLambda(val shape: ComposableContent2, val onDismiss: Func0<UnitValue>, val content: Func2<Composer, Int, UnitValue>, val colors: IVConSectionConfig) : Func3<Any?, Any?, Any?, Any?> {
    public override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as ColumnScope
        val composer = p2 as Composer
        var intValue = (p3 as Number).toInt()
        // When the caller sent no change state for scope in bits 1 and 2, it is computed here: 4
        // if scope changed, 2 if not.
        if ((intValue and 6) == 0) {
            intValue = intValue or (if (composer.changed(scope)) 4 else 2)
        }
        if ((intValue and 0x13) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val header = ComposableLambdas.composableLambda(-719942627, SheetHeaderContent(colors), composer)
            SurfaceComposables.SlotColumn(scope, null, header, ComposableLambdas.composableLambda(-71715170, SheetBodyContent(shape, onDismiss, content, colors), composer), composer, (intValue and 0xe) or 0xd80)
        }
        return UnitValue.INSTANCE
    }
}
