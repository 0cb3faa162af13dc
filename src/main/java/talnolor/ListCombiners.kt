package talnolor

import kotlin.jvm.internal.Lambda

// Holds a LongKey built from a function returning its second argument
// and a function returning its argument unchanged.
object ListCombiners {
    /**
     * For (a, b), the first function always returns b; the second returns its argument unchanged.
     */
    @JvmField
    val combiner: LongKey = LongKey(SelectSecondLambda, IdentityLambda)

    object SelectSecondLambda : Lambda<Any?>(2), ComposeFunction2 {
        override fun invoke(a: Any?, b: Any?): Any? = b
    }

    object IdentityLambda : Lambda<Any?>(1), ComposeFunction1 {
        override fun invoke(value: Any?): Any? = value
    }
}
