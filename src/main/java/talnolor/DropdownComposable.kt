/*
 * Composes an expandable header row for a filter element. The row shows the element's icon and
 * text, uses the given title as its subtitle, and has an arrow that follows the expanded state,
 * plus a remembered click callback built from that state.
 */
package talnolor

class DropdownComposable(
    val element: RequestFilter2,
    val title: String,
    val expanded: ColorState<Boolean>
) : Function3<WrapperLvl4Scope, GroupComposer, Int, Unit> {

    override fun invoke(scope: WrapperLvl4Scope, composer: GroupComposer, changed: Int) {
        // Skips the body only when the change flags match this pattern and the composer allows
        // skipping.
        if ((changed and 0x11) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val variant = ListItemVariant.BIG_TITLE
            val ui = element.ui
            composer.startGroup(-2074210966)
            // The icon is loaded in its own group, and a null ui gives no icon.
            val icon: FilterIcon? = if (ui == null) null else ProductFilterComposables.loadFilterIcon(ui, composer)
            composer.endGroup()
            // Uses an empty title when ui or its text is null.
            val title = element.ui?.text ?: ""
            // The arrow points up while expanded and down while collapsed.
            val icon2 = DropdownIcon(if (expanded.value) DropdownIconType.DROPUP else DropdownIconType.DROPDOWN)
            // The toggle callback is created once and kept across recompositions
            composer.startGroup(-2074200645)
            var remembered = composer.rememberedValue()
            if (remembered === GroupComposer.Companion.EMPTY) {
                remembered = ToggleStateLambda(0, expanded)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onToggle = remembered as Function0<Unit>
            composer.endGroup()
            showHeaderConfig(
                ListItemInteractConfig(
                    variant = variant,
                    icon = icon,
                    title = title,
                    subtitle = this.title,
                    trailingIcon = icon2,
                    onClick = onToggle,
                ), null, composer, 8
            )
        }
    }
}
