/*
 * Calls renderSection with the stored flags, lowest bit forced on; the changed argument is
 * ignored.
 */
package talnolor

class ContentRenderer2(
    private val renderer: SectionRenderer,
    private val flags: Int
) : (r61, Int) -> Unit {
    override fun invoke(composer: r61, changed: Int) {
        renderer.renderSection(lha.a(flags or 1), composer)
    }
}
