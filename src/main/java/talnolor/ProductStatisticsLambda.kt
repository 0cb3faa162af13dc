/*
 * Captures every argument of a ContentLayout.render call so that it can be replayed later as a
 * (Composer, Int) lambda. On invoke, it forwards the stored values unchanged along with the new
 * composer. The incoming changed argument is ignored, and only the two stored flag words, after
 * adjustment, go to render.
 */
package talnolor

import androidx.compose.runtime.Composer

class ProductStatisticsLambda(
    val layoutScope: LayoutScope,
    val modifier: androidx.compose.ui.f,
    val colorScheme: ColorScheme,
    val leadingContent: (Composer, Int) -> Unit,
    val trailingContent: (Composer, Int) -> Unit,
    val bodyContent: (BodyScope, Composer, Int) -> Unit,
    val footerContent: (Composer, Int) -> Unit,
    val maxLines: Int,
    val enabled: Boolean,
    val overlayContent: (OverlayScope, Composer, Int) -> Unit,
    val visible: Boolean,
    val shape: ShapeSpec,
    val elevation: Float,
    val startPadding: Long,
    val endPadding: Long,
    val topPadding: Long,
    val bottomPadding: Long,
    val spacing: Long,
    val alignment: ComposableContent2,
    val changedFlags: Int,
    val changedFlags2: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 is forced on in the first flag word before it passes through ChangedFlags.update;
        // for example, a stored 6 becomes 7 before the update.
        val updatedFlags = ChangedFlags.update(this.changedFlags or 1)
        // The second flag word goes through ChangedFlags.update without any bit added.
        val updatedFlags2 = ChangedFlags.update(this.changedFlags2)
        ContentLayout.render(
            this.layoutScope,
            this.modifier,
            this.colorScheme,
            this.leadingContent,
            this.trailingContent,
            this.bodyContent,
            this.footerContent,
            this.maxLines,
            this.enabled,
            this.overlayContent,
            this.visible,
            this.shape,
            this.elevation,
            this.startPadding,
            this.endPadding,
            this.topPadding,
            this.bottomPadding,
            this.spacing,
            this.alignment,
            composer,
            updatedFlags,
            updatedFlags2
        )
    }
}
