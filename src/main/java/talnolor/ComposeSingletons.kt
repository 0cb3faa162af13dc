/*
 * Holds one shared instance of each composable lambda and chains them: canvasContent draws a
 * level-3 section whose content is sectionContent, that draws a level-4 wrapper whose content is
 * mapHeadlineContent, and that draws the dashboard headline with the map string. Each lambda skips
 * its group when its flags show no change and the composer is skipping.
 */
package talnolor

internal object ComposeSingletons {

    @JvmField
    val sectionContent: ComposableLambda = ComposableLambda(-830052243, SectionLambda, false)

    @JvmField
    val canvasContent: ComposableLambda = ComposableLambda(991953572, CanvasLambda, false)

    @JvmField
    val mapHeadlineContent: ComposableLambda = ComposableLambda(-617549610, MapHeadlineLambda, false)

    object MapHeadlineLambda : (WrapperLvl4Scope, Composer, Int) -> Unit {

        override fun invoke(scope: WrapperLvl4Scope, composer: Composer, changed: Int) {
            // Skips only when the incoming flags carry bit 16 and not bit 1; for example, changed
            // 16 with a skipping composer draws nothing again.
            if ((changed and 0x11) == 16 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                DashboardHeadline.headline(
                    null,
                    ComposeResources.stringResource(de.talnolor.android.R.string.nxt_dashboard_headline_map, composer),
                    null, null, null, null, null, null, composer, 0, 253
                )
            }
        }
    }

    object SectionLambda : (SectionLvl3Scope, Composer, Int) -> Unit {

        override fun invoke(scope: SectionLvl3Scope, composer: Composer, changed: Int) {
            var flags = changed
            if ((flags and 6) == 0) {
                // When bits 2 and 4 are both clear, the scope's state is unknown, so it is set
                // here: 4 if the scope changed, 2 if not.
                flags = flags or if (composer.changed(scope)) 4 else 2
            }
            if ((flags and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                WrapperComposables.wrapperLvl4(scope, 0L, mapHeadlineContent, composer, (flags and 0xe) or 0x180)
            }
        }
    }

    object CanvasLambda : (CanvasLvl2Scope, Composer, Int) -> Unit {

        override fun invoke(scope: CanvasLvl2Scope, composer: Composer, changed: Int) {
            var flags = changed
            if ((flags and 6) == 0) {
                flags = flags or if (composer.changed(scope)) 4 else 2
            }
            if ((flags and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                SurfaceComposables.sectionLvl3(scope, sectionContent, composer, (flags and 0xe) or 0x30)
            }
        }
    }
}
