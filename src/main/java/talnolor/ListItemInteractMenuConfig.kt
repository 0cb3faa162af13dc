/*
 * Interaction config that carries one menu variant. Equality and hash depend only on that variant,
 * so two instances with the same variant are interchangeable, for example as map keys.
 */
package talnolor

class ListItemInteractMenuConfig(menuVariant: MenuVariant) : ListItemInteractConfig {
    val menuVariant: MenuVariant

    init {
        this.menuVariant = menuVariant
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListItemInteractMenuConfig) return false

        return menuVariant == other.menuVariant
    }

    override fun hashCode(): Int {
        return menuVariant.hashCode()
    }

    override fun toString(): String {
        return "ListItemInteractPropertyMenuConfig(menuVariant=$menuVariant)"
    }
}
