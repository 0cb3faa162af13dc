/*
 * Callback that writes each ScalableLayout it gets into a shared Ref, so the caller can read the
 * last one afterwards.
 */
package talnolor

import kotlin.jvm.internal.Ref

internal class ResultSetterLambda(
    val resultRef: Ref.ObjectRef<ScalableLayout>
) : (ScalableLayout) -> Unit {

    override fun invoke(layout: ScalableLayout) {
        resultRef.element = layout
    }
}
