/*
 * Reads and writes the _dZUrl value of the given SettingsStore.
 */
package talnolor

class DZUrlPropertyRef(
    private val receiver: SettingsStore,
) {

    fun get(): String? {
        return receiver._dZUrl
    }

    fun set(newValue: String?) {
        receiver._dZUrl = newValue
    }
}
