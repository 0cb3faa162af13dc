/*
 * Draws a banner overlay inside a pull-to-refresh scope and reruns only when the composer reports
 * a change. Each call works out change flags for the scope, then either skips to the group end or
 * shows the overlay at a fixed bottom position. The overlay gets the given points and a callback
 * around onRefresh that is stored once in the composer's remembered slot.
 */
package talnolor

import de.talnolor.trm.TrmBannerPosition

class BannerPullToRefreshContent(
    val points: List<GeoPoint>,
    val onRefresh: RefreshHandler
) :
    (PullRefreshScope, UiComposer, Int) -> Unit {
    override fun invoke(scope: PullRefreshScope, composer: UiComposer, changed: Int) {
        var flags = changed
        // When the caller left both scope bits unset, this records 4 if the scope changed and 2 if
        // it did not.
        if ((flags and 6) == 0) {
            flags = flags or (if (composer.changed(scope)) 4 else 2)
        }
        // Skips only when masking with 0x13 leaves exactly 18, meaning the scope was marked
        // unchanged (2), and the composer is in skipping mode.
        if ((flags and 0x13) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val position = TrmBannerPosition.CONNECTION_DETAILS_BOTTOM
            composer.startReplaceGroup(-554295390)
            // The banner callback is created once and kept across recompositions
            var remembered = composer.rememberedValue()
            if (remembered === UiComposer.empty) {
                remembered = BannerCallback(0, onRefresh)
                composer.updateRememberedValue(remembered)
            }
            val callback = remembered as Function1<*, *>
            composer.endReplaceGroup()
            TrmBannerComposables.showBannerOverlay(
                scope,
                position,
                points,
                null,
                null,
                callback,
                composer,
                (flags and 0xe) or 0x30030,
                12,
            )
        }
    }
}
