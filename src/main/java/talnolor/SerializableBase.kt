/*
 * Abstract serializable base whose subclasses each report a Usage through getUsage.
 */
package talnolor

import kotlinx.serialization.Serializable

@Serializable
abstract class SerializableBase {

    abstract fun getUsage(): Usage
}
