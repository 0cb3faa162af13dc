/*
 * Section body that records whether the scope changed unless the caller already did, and skips
 * when unchanged while the composer is skipping. Otherwise it collects the view model's menu
 * groups as state, starting from an empty list, and calls showSignUpText and then showGroups for
 * each group.
 */
package talnolor

class NextGenMenuSectionContent(val section: NextGenMenuSection) :
    ThreeArgFunction<LayoutScope, UiComposer, Int, Unit> {
    override fun invoke(p1: LayoutScope, p2: UiComposer, p3: Int) {
        var flags = p3
        if ((flags and 6) == 0) {
            flags = flags or if (p2.changed(p1)) 4 else 2
        }
        if ((flags and 0x13) == 18 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val menuItems = FlowState.collectAsState(
                (section.viewModel.value as NextGenMenuViewModel).menuItems,
                emptyList<MenuGroup>(),
                p2,
                48
            )
            val scopeFlags = flags and 0xe
            section.showSignUpText(p1, p2, scopeFlags)
            for (group in menuItems.value as List<MenuGroup>) {
                section.showGroups(p1, group, p2, scopeFlags)
            }
        }
    }
}
