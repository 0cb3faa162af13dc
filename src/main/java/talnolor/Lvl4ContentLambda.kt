package talnolor

import androidx.compose.runtime.Composable

/**
 * Content of a level-4 group: a header item, a details item and, if [IVConSectionConfig] has
 * duration and distance, a dotted divider followed by a further item.
 *
 * @property state Configuration state and properties for the IV Component section.
 */
class Lvl4ContentLambda(
    private val state: IVConSectionConfig,
    private val header: ComposableContent2,
    private val body: () -> Unit
) {
    @Composable
    operator fun RenderContext.invoke() {
        // The header and details items are always rendered, in this order.
        GroupLvl4Item(0L) { WrapperLevel4Header2(header) }

        GroupLvl4Item(0L) { ConnectionDetailsLinkContent(body) }

        // Without durationAndDistance, neither the dotted divider nor the extra item is rendered.
        if (state.durationAndDistance != null) {
            VariantComponents.Divider(DividerStyle.DOTTED)

            GroupLvl4Item(0L) { WrapperLevel4Content2(state) }
        }
    }
}
