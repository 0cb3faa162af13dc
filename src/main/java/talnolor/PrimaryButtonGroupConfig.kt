/*
 * Button configuration with state, icon, description, label, progress and a click handler, with
 * value equality over all six properties. The first five are also passed up to ButtonSlotConfig,
 * while onClick is held only here.
 */
package talnolor

class PrimaryButtonGroupConfig(
    override val state: ButtonVariant = ButtonVariant.DEFAULT,
    override val icon: Painter? = null,
    override val iconContentDescription: String? = null,
    override val labelText: String? = null,
    override val progress: Float? = null,
    override val onClick: () -> Unit = {}
) : ButtonSlotConfig(
    state = state,
    icon = icon,
    iconContentDescription = iconContentDescription,
    labelText = labelText,
    progress = progress
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrimaryButtonGroupConfig) return false
        if (state != other.state) return false
        if (icon != other.icon) return false
        if (iconContentDescription != other.iconContentDescription) return false
        if (labelText != other.labelText) return false
        if (progress != other.progress) return false
        // The click lambdas are compared with equals, so two configs built with different lambda
        // instances are unequal even if the lambdas behave alike.
        if (onClick != other.onClick) return false

        return true
    }

    // Combines the same six properties as equals, in the same order, with 31 as the multiplier and
    // 0 for null, so configs that are equal hash alike.
    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (iconContentDescription?.hashCode() ?: 0)
        result = 31 * result + (labelText?.hashCode() ?: 0)
        result = 31 * result + (progress?.hashCode() ?: 0)
        result = 31 * result + onClick.hashCode()
        return result
    }

    override fun toString(): String {
        return "PrimaryButtonGroupConfig(state=$state, icon=$icon, iconContentDescription=$iconContentDescription, labelText=$labelText, progress=$progress, onClick=$onClick)"
    }
}
