/*
 * Function object that calls SectionButtons.render with the button arguments it captured, adding
 * the composer it is given. The incoming changed flags are ignored: the stored changed value ORed
 * with 1 goes through RecomposeFlags.update, and defaults passes unchanged.
 */
package talnolor

import androidx.compose.ui.Modifier

class SectionContentLambda4(
    val onClick: () -> Unit,
    val modifier: Modifier,
    val enabled: Boolean,
    val shape: Shape2,
    val contentColor: ContentColorSpec,
    val color: ExternalTransitProvider,
    val elevation: ElevationSpec,
    val interactionSource: InteractionSourceRef,
    val border: BorderSpec,
    val content: ComposableContent,
    val changed: Int,
    val defaults: Int
) : Function2<ComposeContext, Int, Unit> {

    override fun invoke(composer: ComposeContext, changedFlags: Int) {
        SectionButtons.render(
            onClick,
            modifier,
            enabled,
            shape,
            contentColor,
            color,
            elevation,
            interactionSource,
            border,
            content,
            composer,
            RecomposeFlags.update(changed or 1),
            defaults
        )
    }
}
