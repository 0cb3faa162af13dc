/*
 * Link variant of messagebox content, holding the text, an optional painter, icon size and tint,
 * an interaction source and a click handler. equals, hashCode and toString cover all six
 * properties.
 */
package talnolor

public class MessageboxContentLinkConfig(
    public val text: String,
    public val painter: Painter?,
    public val size: ButtonIcon,
    public val state: ButtonIconTint,
    public val interactionSource: ExternalTransitProvider,
    public val onClick: Function0<Unit>,
) : MessageboxContentConfig() {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageboxContentLinkConfig) return false

        if (text != other.text) return false
        if (painter != other.painter) return false
        if (size != other.size) return false
        if (state != other.state) return false
        if (interactionSource != other.interactionSource) return false
        // onClick takes part in equality. Two links that differ only in separate lambda objects
        // may compare unequal.
        if (onClick != other.onClick) return false

        return true
    }

    /**
     * Combines the same six fields as equals, in the same order, with multiplier 31.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        // A null painter adds 0, so with no painter this step gives 31 * text.hashCode().
        result = 31 * result + (painter?.hashCode() ?: 0)
        result = 31 * result + size.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + interactionSource.hashCode()
        result = 31 * result + onClick.hashCode()
        return result
    }

    override fun toString(): String =
        "MessageboxContentLinkConfig(text=$text, painter=$painter, size=$size, state=$state, interactionSource=$interactionSource, onClick=$onClick)"
}
