/*
 * Declares a local of insets whose factory returns new all-zero FixedInsets.
 */
package talnolor

import kotlin.jvm.internal.Lambda

object ZeroPaddingHolder  {
    val ZeroPaddingLocal = ValueLocal<LayoutInsets>(ZeroPaddingFactory)
}

object ZeroPaddingFactory : Lambda<FixedInsets>(0), Function0<FixedInsets> {
    override fun invoke(): FixedInsets {
        return FixedInsets(0, 0, 0, 0)
    }
}
