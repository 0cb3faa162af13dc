package talnolor

internal class TextStateSetter(
    private val state: wp8<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Writes only on change, avoiding needless state updates.
        if (value != state.value) {
            state.value = value.toString()
        }
    }
}
