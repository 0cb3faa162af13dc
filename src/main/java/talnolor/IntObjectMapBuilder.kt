/*
 * Collects nullable Float entries by int key and turns them into an rcd whose sorted key list
 * always includes 0 and the builder's a value. EntryFactory.addEntry stores each FloatEntry under
 * its key in b. The a method then walks that map, converts each entry's value through the given
 * d1d and keeps the entry's b and mode in a qcd. The key list, converted map, builder's a and
 * q53.c form the result.
 */
package talnolor

import androidx.collection.MutableIntList
import androidx.collection.MutableIntObjectMap

class IntObjectMapBuilder<T>(private val builder: EntryFactory<T>) : e43<T> {
    /**
     * Value with a nullable Float a, a b and a mutable mode. Equality and hashing cover all three.
     */
    class FloatEntry<T> : b17<T>
    {
        public final var mode: Int

        public constructor(a: Float?, b: o53) : super(a, b) {
            this.mode = 0
        }

        public override fun equals(other: Any?): Boolean {
            if (other === this) {
                return true
            }
            if (other !is FloatEntry<*>) {
                return false
            }
            // Entries with different modes are never equal, even when a and b match.
            if (other.mode == this.mode) {

                return other.a == this.a && other.b == this.b
            }

            return false
        }

        public override fun hashCode(): Int {
            val a1: Float? = this.a
            val n1 = (if (a1 == null) 0 else a1.hashCode()) * 31
            // The hash of a (0 when null) times 31 goes to c17.a with mode, and the hash of b is
            // added. It uses the same three fields as equals, so equal entries hash alike.
            return this.b.hashCode() + c17.a(mode, n1, 31)
        }
    }

    class EntryFactory<T> : e17<T, FloatEntry<T>>() {
        public final fun addEntry(i: Int, a: Float?): FloatEntry<T> {
            // New entries always start with q53.c as b and mode 0, then are stored under key i.
            val eb: FloatEntry<T> = FloatEntry<T>(a, q53.c)
            eb.mode = 0
            b[i] = eb
            return eb
        }
    }

    override fun <V : `in`> a(value: d1d<T, V>): rcd<V> {
        val a1 = builder
        val b1 = a1.b
        // Capacity leaves room for the two keys that may be added below.
        val mp = MutableIntList(b1.size + 2)
        val np = MutableIntObjectMap<qcd<V>>(b1.size)

        // collect the time stamps and the converted entries
        b1.forEach { key, entry ->
            mp.add(key)
            np[key] = qcd(value.a().invoke(entry.a as T), entry.b, entry.mode)
        }

        // Example: keys 5 and 2 with a1.a of 10 give the key list [0, 2, 5, 10] after the sort. np
        // still holds only 5 and 2.
        if (!b1.containsKey(0)) {
            mp.add(0, 0)
        }
        // The end key a1.a is listed even though np has no entry for it.
        if (!b1.containsKey(a1.a)) {
            mp.add(a1.a)
        }
        if (mp.size != 0) {
            mp.sort()
        }
        return rcd(mp, np, a1.a, q53.c)
    }
}
