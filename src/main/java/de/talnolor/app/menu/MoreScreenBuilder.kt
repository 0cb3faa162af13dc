/*
 * Collects more-screen groups in call order; group builds each one with its title, 0 by default,
 * and configures it before adding it.
 */
package de.talnolor.app.menu

class MoreScreenBuilder {
    private val groupBuilders = arrayListOf<MoreScreenGroupBuilder>()

    val groups: List<MoreScreenGroupBuilder>
        get() = groupBuilders

    fun group(title: Int = 0, configure: MoreScreenGroupBuilder.() -> Unit) {
        groupBuilders.add(MoreScreenGroupBuilder(title).also(configure))
    }
}
