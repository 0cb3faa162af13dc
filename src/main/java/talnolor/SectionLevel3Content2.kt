package talnolor

/**
 * Content of a level 3 section that shows the given menu items.
 * @param renderer The section that renders the items
 * @param items A list of the visible menu list items
 */
class SectionLevel3Content2(
    val renderer: NextGenMenuSection,
    val items: List<MoreItem>
) : Function3<RenderContext, Composer, Int, Unit> {
    override fun invoke(scope: RenderContext, composer: Composer, changed: Int) {
        var intValue: Int = changed
        // When bits in mask 6 are clear, the caller left scope unchecked. The composer records 4
        // if it changed, 2 if not.
        if ((6 and intValue) == 0) intValue = intValue or (if (composer.changed(scope)) 4 else 2)
        // Example: changed 0 with an unchanged scope gives 2. 2 and 19 is 2, not 18, so the items
        // render.
        if ((intValue and 19) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Only the bits in mask 14 are passed on to showItems.
                val i = intValue and 14
                renderer.showItems(scope, items, composer, i)
            }
    }
}
