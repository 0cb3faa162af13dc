/*
 * Extends an XML element descriptor with two values read from annotations when it is built: a
 * repeat flag and an optional serial name. The init block looks for them on the data config, the
 * tag config and the data descriptor. Equality and hashing also cover a mutable defaults field.
 */
package talnolor

public abstract class AnnotatedDescriptor(
    config: SerializerConfig,
    dataConfig: DataConfig,
    tagConfig: DataConfig) :
    XmlElementDescriptor(config, dataConfig, tagConfig) {

    @JvmField public val flagged: Boolean
    @JvmField public val serialName: String?

    object Defaults

    init {
        // Only the first Enabled annotation found is used, and a later source is searched only
        // when all earlier ones had none, so the data config wins over the tag config and the tag
        // config wins over the descriptor.
        var annotation = dataConfig.getAnnotations().firstOrNull { it is Enabled } as Enabled?
        if (annotation == null) {
            annotation = tagConfig.getAnnotations().firstOrNull { it is Enabled } as Enabled?
            if (annotation == null) {
                annotation = dataConfig.getDescriptor().getAnnotations().firstOrNull { it is Enabled } as Enabled?
            }
        }
        // The flag is false both when no Enabled annotation exists anywhere and when the one found
        // has a false value.
        flagged = annotation != null && annotation.value

        // The name is taken from the tag config first and falls back to the data descriptor's
        // annotations, so it stays null only when neither source has one.
        var name = XmlAnnotations.getAnnotatedName(tagConfig.getAnnotations())
        if (name == null) {
            name = XmlAnnotations.getAnnotatedName(dataConfig.getDescriptor().getAnnotations())
        }
        serialName = name
    }

    /**
     * This starts as the Defaults marker object rather than null, and it takes part in equals and
     * hashCode.
     */
    @JvmField public var defaults: Any? = Defaults

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class.java != other::class.java) return false
        if (!super.equals(other)) return false

        other as AnnotatedDescriptor

        if (flagged != other.flagged) return false
        if (serialName != other.serialName) return false
        if (defaults != other.defaults) return false

        return true
    }

    override fun hashCode(): Int {
        // The parent's hash times 31 goes to HashCodeHelper.mixBoolean together with flagged;
        // serialName and defaults are then folded in with a factor of 31, and a null field adds 0.
        var result = HashCodeHelper.mixBoolean(super.hashCode() * 31, 31, flagged)
        result = (result + (serialName?.hashCode() ?: 0)) * 31
        result = result + (defaults?.hashCode() ?: 0)
        return result
    }

    /**
     * Repeatability follows the annotation flag alone, and the method is final, so subclasses
     * cannot change it.
     */
    final override fun isRepeatable(): Boolean {
        return flagged
    }
}
