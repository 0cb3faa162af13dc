/*
 * Wraps a CleanupTarget so that calling this no-argument function runs its cleanup.
 */
package talnolor

import kotlin.jvm.functions.Function0

class CallCleanupLambda(val view: CleanupTarget) : Function0<Unit> {

    override fun invoke() {
        view.cleanup()
    }
}
