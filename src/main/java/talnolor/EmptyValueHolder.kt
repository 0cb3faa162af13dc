/*
 * Static composition local whose default, taken from the provider, is null.
 */
package talnolor

import androidx.compose.runtime.staticCompositionLocalOf

@Suppress("ObjectPropertyName")
object EmptyValueHolder {

    val emptyValue = staticCompositionLocalOf<Any?>(EmptyValueProvider)
}
