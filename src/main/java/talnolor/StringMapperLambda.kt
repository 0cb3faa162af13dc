/*
 * Single-argument function whose behavior depends on kind. Kind 0 clears a FlagHolder's flag and
 * returns Unit; any other kind converts a CharSequence to a String. The companion holds one shared
 * instance for each of the two kinds.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class StringMapperLambda(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    companion object {
        @JvmField
        val RESET_FLAG = StringMapperLambda(1, 0)

        @JvmField
        val TO_STRING = StringMapperLambda(1, 1)
    }

    override operator fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            val req = p1 as FlagHolder
            if (req.isFlagSet()) req.setFlagSet(false)
            Unit
        }
        else -> (p1 as CharSequence).toString()
    }
}
