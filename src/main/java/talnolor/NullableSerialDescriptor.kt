/*
 * Describes the nullable form of a type. Every member delegates to the original descriptor except
 * serialName, which gains a trailing "?", and isNullable, which is always true.
 */
package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

internal class NullableSerialDescriptor(private val original: SerialDescriptor): SerialDescriptor by original, StringSetSource {
    /**
     * Computed once at construction and returned by getStrings.
     */
    private val strings: Set<String> = original.cachedStringSet()

    /**
     * For example, a descriptor named Foo becomes Foo?.
     */
    override val serialName: String = "${original.serialName}?"
    override fun getStrings(): Set<String> = strings

    @ExperimentalSerializationApi
    override val isNullable: Boolean
        get() = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NullableSerialDescriptor) return false

        if (original != other.original) return false

        return true
    }

    /**
     * Derived only from the original's hash, so wrappers of equal originals hash alike.
     */
    override fun hashCode(): Int = original.hashCode() * 31

    override fun toString(): String = "$original?"
}
