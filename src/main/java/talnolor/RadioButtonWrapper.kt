/*
 * Renders a filter option as a radio-button banner item, checked when the option matches label,
 * with the option's ui text as its name and a loaded icon. The click handler is stored in the
 * composer and rebuilt when onChange, item or state changes; a click passes item.id and
 * state.value to onChange.
 */
package talnolor

/**
 * Content of a filter option shown as a radio button item.
 */
class RadioButtonWrapper(
    val state: FilterOption,
    val label: String,
    val onChange: (String, String) -> Unit,
    val item: RequestFilter2
) : Function3<ex0, r61, Int, Unit> {

    override fun invoke(scope: ex0, composer: r61, flags: Int) {
        // Skips when nothing changed and the composer allows skipping
        if ((flags and 0x11) == 16 && composer.s()) {
            composer.w()
        } else {
            // A missing ui yields an empty name and a null icon.
            val name = state.ui?.text ?: ""
            composer.K(696910680)
            val icon = state.ui?.let {
                ProductFilterComposables.loadFilterIcon(
                    it,
                    composer
                )
            }
            composer.C()
            val type = ControlType.RADIOBUTTON
            val checked = state.matchesValue(label)
            composer.K(696916858)
            // The non-short-circuit or makes every comparison run and record its value in the
            // composer, even after an earlier one reports a change.
            val changed = composer.J(onChange) or composer.k(item) or composer.k(state)
            var onClick = composer.f()
            if (changed || onClick === r61.a.a) {
                onClick = { _: Any? ->
                    onChange(item.id, state.value)
                }
                composer.D(onClick)
            }
            composer.C()
            BannerContent(
                null,
                null,
                icon,
                null,
                name,
                null,
                null,
                null,
                checked,
                false,
                type,
                onClick as (Any?) -> Unit,
                composer,
                0,
                6,
                747
            )
        }
    }
}
