/*
 * A no-argument callback that always returns a boxed zero float.
 */
package talnolor

import kotlin.jvm.internal.Lambda

object ZeroFloatLambda : Lambda<Float?>(0), Function0<Float?> {
    override fun invoke(): Float {
        return java.lang.Float.valueOf(0.0f)
    }

}
