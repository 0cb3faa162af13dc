/*
 * Treats two values as equivalent only when they are the same reference, and creates a new
 * ConcurrentSkipListMap on each createMap call. Only kind 1 gives a fixed toString name.
 */
package talnolor

import java.util.concurrent.ConcurrentSkipListMap

class ReferentialEqualityPolicy(val kind: Int) : Equivalence<Any?>, ObjectFactory {


    override fun createMap(): Any {
        return ConcurrentSkipListMap<Any, Any>()
    }

    override fun areEquivalent(a: Any?, b: Any?): Boolean {
        return a === b
    }

    override fun toString(): String {
        return when (kind) {
            1 -> "ReferentialEqualityPolicy"
            else -> super.toString()
        }
    }

    companion object {
        val INSTANCE = ReferentialEqualityPolicy(1)

        fun computeHash(descriptor: u7b, typeParams: Array<u7b>): Int {
            var result = descriptor.a().hashCode()
            result = result * 31 + typeParams.contentHashCode()
            // Combine the hashes of all element names
            var nameHash = 1
            // Each loop runs i from f() down to 1, so it reads indices 0 through f()-1 in order;
            // for example, f()=3 reads 0, 1, 2. Any null value adds 0 to the hash.
            for (i in descriptor.f() downTo 1) {
                nameHash = nameHash * 31 + (descriptor.i(descriptor.f() - i).a()?.hashCode() ?: 0)
            }
            // Combine the hashes of all element kinds
            var elementHash = 1
            for (i in descriptor.f() downTo 1) {
                elementHash = elementHash * 31 + (descriptor.i(descriptor.f() - i).e()?.hashCode() ?: 0)
            }
            result = result * 31 + nameHash
            result = result * 31 + elementHash
            return result
        }
    }
}
