package talnolor

import kotlin.jvm.internal.Lambda

/**
 * A lambda that creates new instances of [ArrayList].
 */
public class NewArrayListFactory(arity: Int) : Lambda<ArrayList<Any>>(arity), () -> ArrayList<Any> {
    public companion object {
        /**
         * Shared instance of [NewArrayListFactory].
         */
        @JvmField
        public val FACTORY = NewArrayListFactory(0)
    }

    /**
     * Each call returns a new empty list, so the shared FACTORY instance can be reused without
     * sharing state.
     */
    override fun invoke(): ArrayList<Any> = ArrayList()
}
