package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl
import kotlin.reflect.KProperty

internal class HciExtensionDelegate<BP, T : BP>(
    val backingProperty: MutablePropertyReference0Impl,
    extensionValue: BP?,
    validExtension: String?,
    val extensions: Array<String>,
    val convertValue: (BP) -> T
) {

    init {
        // With the matching extension active the stored value must convert, or construction fails;
        // otherwise the backing property is overwritten with extensionValue.
        if (validExtension in extensions) {
            try {
                convertValue(backingProperty.get() as BP)
            } catch (e: Exception) {
                throw IllegalArgumentException("Illegal value ${backingProperty.get()} for ${backingProperty.name} when HCI extension "
                        + "$validExtension is active")
            }
        } else {
            backingProperty.set(extensionValue)
        }
    }

    /**
     * Every read converts again; failure means the value is unusable without one of the listed
     * extensions.
     */
    operator fun getValue(thisRef: Any, property: KProperty<*>): T {
        return try {
            convertValue(backingProperty.get() as BP)
        } catch (e: Exception) {
            throw IllegalStateException(
                property.name + " is only available for HCI extensions " + extensions.joinToString()
            )
        }
    }
}
