/*
 * Defers an update: invoking it casts the stored target to UpdatableNode, calls update on it and
 * returns Unit.
 */
package talnolor

import kotlin.jvm.internal.Lambda

public class UpdateActionLambda(target: androidx.compose.ui.f.b, owner: UpdateOwner) : Lambda<Any?>(0), Function0<Any?> {

    @JvmField
    public val target: androidx.compose.ui.f.b = target

    override fun invoke(): Any? {
        (this.target as UpdatableNode).update()
        return Unit
    }
}
