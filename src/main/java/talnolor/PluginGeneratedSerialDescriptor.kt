/*
 * Describes a serializable class as a fixed number of named elements, filled in order by
 * addElement and addAnnotation calls. Names, optional flags and annotations sit in parallel arrays
 * indexed by element position, and the name-to-index map is built only once the last element is
 * added. Child and type-parameter descriptors come lazily from the optional GeneratedSerializer.
 * Hashing rests on the serial name and type parameters, and equality also compares each element's
 * descriptor name and kind.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.CachedNames
import kotlinx.serialization.internal.GeneratedSerializer

public open class PluginGeneratedSerialDescriptor public constructor(

    public final override val serialName: String,
    private val serializer: GeneratedSerializer<*>?,
    public final override val elementsCount: Int

) : SerialDescriptor, CachedNames {

    /**
     * Index of the most recently added element; -1 means none yet, so the first addElement writes
     * slot 0.
     */
    private var position: Int = -1

    /**
     * Slots keep the placeholder text until addElement reaches them.
     */
    @JvmField
    protected val names: Array<String> = Array(elementsCount) { "[UNINITIALIZED]" }
    private val elementAnnotations: Array<MutableList<Annotation>?> = arrayOfNulls(elementsCount)

    /**
     * Indices with true in this array are the optional elements
     */
    @JvmField
    protected val isOptional: BooleanArray = BooleanArray(elementsCount)

    /**
     * Stays empty until all elementsCount elements are added, so getElementIndex returns
     * UNKNOWN_NAME for every name before then.
     */
    private var indices: Map<String, Int> = emptyMap()

    /**
     * With a null serializer this is empty, and getElementDescriptor throws for any index.
     */
    private val childSerializers: Array<KSerializer<*>> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        serializer?.childSerializers() ?: emptyArray()
    }

    private val typeParameterDescriptors: Array<SerialDescriptor> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        serializer?.typeParametersSerializers()?.map { it.descriptor }?.toTypedArray() ?: emptyArray()
    }

    /**
     * Example: with no type parameters this is 31 * serialName.hashCode() + 1, since an empty
     * array's content hash is 1.
     */
    private val hashCode: Int by lazy(LazyThreadSafetyMode.PUBLICATION) {
        31 * serialName.hashCode() + typeParameterDescriptors.contentHashCode()
    }

    final override val serialNames: Set<String> get() = indices.keys

    final override val annotations: List<Annotation> get() = emptyList()

    override val kind: SerialKind get() = StructureKind.CLASS

    final override val isNullable: Boolean get() = false

    override val isInline: Boolean get() = false

    final override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index] ?: emptyList()

    override fun getElementDescriptor(index: Int): SerialDescriptor = childSerializers[index].descriptor

    final override fun getElementName(index: Int): String = names[index]

    final override fun getElementIndex(name: String): Int = indices[name] ?: CompositeDecoder.UNKNOWN_NAME

    final override fun isElementOptional(index: Int): Boolean = isOptional[index]

    @Suppress("FunctionName")
    public fun addElement(name: String, isOptional: Boolean) {
        // Pre-increment advances position before writing; a call beyond elementsCount throws
        // ArrayIndexOutOfBoundsException.
        names[++position] = name
        this.isOptional[position] = isOptional
        elementAnnotations[position] = null
        // With elementsCount 3, the third call reaches position 2 and builds the map.
        if (position == elementsCount - 1) {
            indices = buildIndices()
        }
    }

    private fun buildIndices(): Map<String, Int> {
        val indices = HashMap<String, Int>()
        for (i in names.indices) {
            // If two elements share a name, the later index wins.
            indices[names[i]] = i
        }
        return indices
    }

    @Suppress("FunctionName")
    public fun addAnnotation(annotation: Annotation) {
        // Annotations attach to the element added last; its list is created on the first
        // annotation.
        val list = elementAnnotations[position] ?: ArrayList<Annotation>(1).also { elementAnnotations[position] = it }
        list.add(annotation)
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PluginGeneratedSerialDescriptor) return false
        if (serialName != other.serialName) return false

        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (elementsCount != other.elementsCount) return false
        for (index in 0 until elementsCount) {
            // Elements are matched only by descriptor serial name and kind, not by element name or
            // optional flag.
            if (this.getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName) return false
            if (this.getElementDescriptor(index).kind != other.getElementDescriptor(index).kind) return false
        }

        return true
    }

    public override fun hashCode(): Int = hashCode

    public override fun toString(): String =
        (0 until elementsCount).joinToString(separator = ", ", prefix = "$serialName(", postfix = ")") {
            getElementName(it) + ": " + getElementDescriptor(it).serialName
        }
}
