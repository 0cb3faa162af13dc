/*
 * Applied to each PerlStateHolder in turn, assigns consecutive value ranges in which each view's
 * min is the previous boundary, with shared refs carrying that state between calls.
 */
package talnolor

import de.talnolor.ui.view.perl.PerlStateHolder
import kotlin.jvm.internal.Ref

internal class PerlUpdateAction2(
    private val perl: PerlStateHolder,
    private val stepRef: Ref.IntRef,
    private val indexRef: Ref.IntRef,
    private val offset: Int,
    private val startValue: Int,
    private val divisor: Int
) : Function1<PerlStateHolder, Unit> {
    override fun invoke(perlView: PerlStateHolder) {
        if (perlView != perl) {
            perlView.minValue.setValue(stepRef.element)
        }
        // Integer arithmetic: with offset 0, startValue 10 and divisor 2, index 0 gives 10*1/2 =
        // 5, then index 1 gives 10*3/2 = 15.
        stepRef.element = offset + startValue * (2 * indexRef.element + 1) / divisor
        perlView.maxValue.setValue(stepRef.element)
        indexRef.element++
    }
}
