/*
 * Pairs a HomeModuleItem with its ModuleState as a value, so two instances are equal and hash
 * alike only when both parts match; toString labels the pair HomeModuleIntent.
 */
package talnolor

class HomeModule(
    val module: HomeModuleItem,
    val state: HomeModuleItem.ModuleState
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeModule) return false

        if (module != other.module) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        var result = module.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String = "HomeModuleIntent(module=$module, state=$state)"
}
