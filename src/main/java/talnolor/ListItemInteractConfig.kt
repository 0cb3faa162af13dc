/*
 * Holds the display settings and click handler of an interactive list item. title and
 * propertyConfig must be given; every other property has a default. equals, hashCode and toString
 * cover all twelve properties.
 */
package talnolor

public class ListItemInteractConfig(
    public val variant: AlarmState = AlarmState.BIG_TITLE,
    public val icon: Painter? = null,
    public val iconContentDescription: String? = null,
    public val title: String,
    public val subtitle: CharSequence? = null,
    public val description: String? = null,
    public val messageIcon: Painter? = null,
    public val messageIconVariant: MessageIconVariant = MessageIconVariant.INFO,
    public val isSingleGroup: Boolean = true,
    public val signetConfigs: List<Signet> = emptyList(),
    public val propertyConfig: PropertyConfig,
    public val onClick: Function0<Unit> = {},
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListItemInteractConfig) return false

        if (variant != other.variant) return false
        // Painters compare with their own equals; where that is not overridden, only the same
        // instance counts as equal.
        if (icon != other.icon) return false
        if (iconContentDescription != other.iconContentDescription) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (description != other.description) return false
        if (messageIcon != other.messageIcon) return false
        if (messageIconVariant != other.messageIconVariant) return false
        if (isSingleGroup != other.isSingleGroup) return false
        if (signetConfigs != other.signetConfigs) return false
        if (propertyConfig != other.propertyConfig) return false
        // onClick takes part in equality. Two configs that differ only in separate lambda objects
        // may therefore compare unequal.
        if (onClick != other.onClick) return false

        return true
    }

    // Folds the same twelve fields as equals, in the same order, with multiplier 31 and nulls
    // counting as 0, so equal configs give equal hashes.
    override fun hashCode(): Int {
        var result = variant.hashCode()
        // With a null icon this step yields 31 * variant.hashCode().
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (iconContentDescription?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (messageIcon?.hashCode() ?: 0)
        result = 31 * result + messageIconVariant.hashCode()
        // Boolean.hashCode is 1231 for true and 1237 for false.
        result = 31 * result + isSingleGroup.hashCode()
        result = 31 * result + signetConfigs.hashCode()
        result = 31 * result + propertyConfig.hashCode()
        result = 31 * result + onClick.hashCode()
        return result
    }

    // Prints every property, onClick through its own toString.
    override fun toString(): String =
        "ListItemInteractConfig(variant=$variant, icon=$icon, iconContentDescription=$iconContentDescription, title=$title, subtitle=$subtitle, description=$description, messageIcon=$messageIcon, messageIconVariant=$messageIconVariant, isSingleGroup=$isSingleGroup, signetConfigs=$signetConfigs, propertyConfig=$propertyConfig, onClick=$onClick)"
}
