package talnolor

import kotlin.jvm.internal.Lambda

// Type 0 wraps the owner; any other type clamps the provided number to 0..1
class ProviderLambda2(@JvmField val type: Int, @JvmField val target: Any?) : Lambda<Any?>(0), () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (type) {
        // Type 0 snapshots the owner; otherwise target must be a function returning a Number, and
        // the result is clamped so 1.7 becomes 1.0 and -0.2 becomes 0.0.
        0 -> OwnerSnapshot(target as ValueOwner)
        else -> ((target as () -> Any?).invoke() as Number).toFloat().coerceIn(0.0f, 1.0f)
    }
}
