/*
 * Immutable button description; every field has a default, so callers set only what differs.
 */
package talnolor

data class ButtonConfig(
    val state: ButtonVariant = ButtonVariant.DEFAULT,
    val icon: Painter? = null,
    val iconContentDescription: String? = null,
    val labelText: String? = null,
    val progress: Float? = null,
    val onClick: () -> Unit = {}
)
