package talnolor

import kotlin.jvm.internal.Lambda

/**
 * The arity 1 given to Lambda matches invoke's single parameter.
 */
class ConfigureBuilderLambda(@JvmField val owner: BookingDialog) : Lambda<Unit>(1), Function1<p6b, Unit> {
    override fun invoke(p1: p6b): Unit {
        // Stores mode 0 under the key, then an unlabelled action that runs DismissDialogAction
        p1.e(i6b.k, sk7(0))
        p1.e(v5b.t, h2(null, DismissDialogAction(this.owner)))
        return Unit
    }
}
