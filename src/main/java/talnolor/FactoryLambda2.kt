package talnolor

import kotlin.jvm.internal.Lambda

/**
 * The arity goes only to the Lambda base; invoke ignores it.
 */
class FactoryLambda2(i: Int) : Lambda<Any?>(i), Func0<Any?> {
    public override operator fun invoke(): Any? {
        return FactoryResult(0)
    }

    companion object {
        // Shared instance; every call creates a new value.
        @JvmField
        val INSTANCE = FactoryLambda2(0)
    }
}
