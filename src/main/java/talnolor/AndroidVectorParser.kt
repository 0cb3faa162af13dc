/*
 * Reads float attributes through a wrapped XML resource parser, returning the caller's default
 * when the current tag lacks the named attribute. Every read also merges the typed array's
 * configuration-change flags into one bitmask. Equality and hashing combine the parser with that
 * bitmask.
 */
package talnolor

import android.content.res.TypedArray
import android.content.res.XmlResourceParser

class AndroidVectorParser(private val parser: XmlResourceParser) {
    var changingConfigs: Int = 0

    val pathBuilder = PathBuilder().apply {
        buffer = FloatArray(64)
    }

    fun getNamedFloat(
        typedArray: TypedArray,
        attrName: String,
        resId: Int,
        default: Float
    ): Float {
        // The presence check asks the XML parser, not the typed array, so a missing attribute
        // yields the default without reading the array.
        val value = if (XmlParserUtils.hasAttribute(parser, attrName))
            typedArray.getFloat(resId, default)
        else default


        addChangingConfigurations(typedArray.changingConfigurations)

        return value
    }

    fun addChangingConfigurations(currentChanges: Int) {
        // OR-ing accumulates flags: 0x1 then 0x4 leaves 0x5, and this method never clears one.
        changingConfigs = changingConfigs or currentChanges
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidVectorParser) return false

        if (parser != other.parser) return false
        return changingConfigs == other.changingConfigs
    }

    override fun hashCode(): Int =
        parser.hashCode() * 31 + changingConfigs

    override fun toString(): String =
        "AndroidVectorParser(xmlParser=$parser, config=$changingConfigs)"
}
