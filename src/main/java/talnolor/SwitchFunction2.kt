/*
 * Dispatches on id. For id 0 it copies a ViaOptionsState with the reset listener's index and null.
 * For any other id it returns the formatter's cached text, or else builds "label = value", or
 * "label = not set" when storedValue is null.
 */
package talnolor

class SwitchFunction2(
    private val id: Int,
    private val target: Any?
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (id) {
            0 -> {
                val state = arg as ViaOptionsState
                val viaResetClickListener = target as ViaOptionsUiGroup.ViaResetClickListener
                return state.copy(viaResetClickListener.index, null)
            }
            else -> {
                val item = arg as SettingItem
                val formatter = target as LabelFormatter
                return formatter.cachedText ?: when(item.storedValue) {
                    null -> "${formatter.label} = not set"
                    else -> "${formatter.label} = ${item.value}"
                }
            }
        }
    }
}
