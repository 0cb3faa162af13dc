/*
 * A draw callback that renders the scope's content and then the sheet's image over it.
 */
package talnolor

class ShowSheetLambda(val sheetData: SheetShape.Data, val sheetState: SheetBrush) : Function1<SheetDrawScope, Unit> {
    override fun invoke(obj: SheetDrawScope) {
        val canvas = obj
        canvas.drawContent()
        canvas.drawImageWithDefaults(sheetData.image, sheetState, 0.0F, null, 60)
    }
}
