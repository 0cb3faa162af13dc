/*
 * Single-argument function that stores the ScalableLayout it receives into the shared target
 * reference.
 */
package talnolor

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ObjectRefSetter(val target: Ref.ObjectRef<ScalableLayout?>) : Lambda<Unit>(1), Function1<ScalableLayout?, Unit> {
    override fun invoke(layout: ScalableLayout?) {
        target.element = layout
    }
}
