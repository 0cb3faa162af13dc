/*
 * Builds an ENUM-kind serial descriptor whose per-element descriptors come from
 * ElementDescriptors, created on first use. Equality and hashing depend only on the serial name
 * and element names, so any ENUM descriptor with the same name and element names counts as equal.
 */
package talnolor

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.elementNames
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.cachedSerialNames

internal class PrimitiveDescriptor(name: String, elementsCount: Int) : PluginGeneratedSerialDescriptor(name, null, elementsCount) {

    override val kind: SerialKind
        get() = SerialKind.ENUM

    private val elementDescriptors by lazy { ElementDescriptors(elementsCount, name, this) }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        return elementDescriptors[index]
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SerialDescriptor) return false
        if (other.kind != SerialKind.ENUM) return false
        if (this.serialName != other.serialName) return false
        // Compares the two descriptors' element-name sets.
        return cachedSerialNames() == other.cachedSerialNames()
    }

    override fun hashCode(): Int {
        // Folds element names in order with 31 as multiplier; names only, not element descriptors,
        // feed the hash.
        val elementsHash = elementNames.fold(1) { acc, name -> 31 * acc + name.hashCode() }
        return this.serialName.hashCode() * 31 + elementsHash
    }

    override fun toString(): String {
        // A descriptor named Mode with elements A and B prints as "Mode(A, B)".
        return elementNames.joinToString(", ", "$serialName(", ")")
    }
}
