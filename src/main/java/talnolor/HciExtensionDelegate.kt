/*
 * Property delegate whose value is usable only while one of the listed HCI extensions is active.
 * At construction, an active extension requires the backing value to convert, or an
 * IllegalArgumentException is thrown. Otherwise the backing property is overwritten with
 * extensionValue. Each read converts again and turns any failure into an IllegalStateException.
 */
package talnolor

import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

class HciExtensionDelegate<BP, T : BP>(
    val backingProperty: KMutableProperty0<*>,
    extensionValue: BP?,
    validExtension: String?,
    val extensions: Array<out String>,
    val convertValue: (BP) -> T
) {

    init {
        // A null validExtension is never contained in extensions, so it takes the overwrite
        // branch.
        if (validExtension in extensions) {
            try {
                convertValue(backingProperty.get() as BP)
            } catch (e: Exception) {
                throw IllegalArgumentException("Illegal value ${backingProperty.get()} for ${backingProperty.name} when HCI extension "
                        + "$validExtension is active")
            }
        } else {
            @Suppress("UNCHECKED_CAST")
            (backingProperty as KMutableProperty0<Any?>).set(extensionValue)
        }
    }

    operator fun getValue(thisRef: Any, property: KProperty<*>): T {
        return try {
            convertValue(backingProperty.get() as BP)
        } catch (e: Exception) {
            throw IllegalStateException(
                property.name + " is only available for HCI extensions " + extensions.joinToString()
            )
        }
    }

    /** Writes go to the backing property unchanged. */
    operator fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        @Suppress("UNCHECKED_CAST")
        (backingProperty as KMutableProperty0<Any?>).set(value)
    }
}
