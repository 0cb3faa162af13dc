/*
 * Effect body that adds the popup layout to its own w, using x as the second addView argument. It
 * then passes the callback and two stored values to the layout's i and returns a PopupHandle
 * wrapping that layout. The tag argument is not kept.
 */
package talnolor

import androidx.compose.ui.window.PopupLayout

class PopupAttachLambda(localViewSymbols: PopupLayout, googleDataSource: () -> Unit, iPlaceMapping: mv9, tag: String, indexBuildProgress: RequestQuery) :
    Function1<bx2, PopupHandle> {
    private val localViewSymbols = localViewSymbols
    private val googleDataSource = googleDataSource
    private val iPlaceMapping = iPlaceMapping
    private val indexBuildProgress = indexBuildProgress
    override fun invoke(disposableEffectScope: bx2): PopupHandle {
        localViewSymbols.w.addView(localViewSymbols, localViewSymbols.x)
        localViewSymbols.i(googleDataSource, iPlaceMapping, indexBuildProgress)

        return PopupHandle(localViewSymbols)
    }
}
