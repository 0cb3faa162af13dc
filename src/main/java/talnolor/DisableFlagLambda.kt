/*
 * Turns a flag off, calling the setter only while it is still enabled.
 */
package talnolor

import kotlin.jvm.internal.Lambda

object DisableFlagLambda : Lambda<Unit>(1), Function1<FlagHolder, Unit> {

    override fun invoke(flag: FlagHolder) {
        if (flag.isEnabled()) {
            flag.setEnabled(false)
        }
    }
}
