package talnolor

/**
 * Configuration of a small message box.
 */
data class MessageboxSmallConfig(
    val variant: MessageboxVariant,
    val text: String,
    val icon: Icon3?,
    val isSingleLine: Boolean = false,
    val action: Function0<Unit>? = null
)
