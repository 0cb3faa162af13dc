/*
 * Composable body that, inside an activity, shows a location item as a header with its painter
 * icon, title, content description, expanded flag and one chip per distinct product icon. The two
 * click handlers are stored in the composer and rebuilt only when their inputs change, so the same
 * instances are reused across recompositions. If no activity of type g is found, nothing is
 * emitted.
 */
package talnolor

import android.content.Context
import de.talnolor.utils.TalnolorComposeKt
import de.talnolor.utils.TalnolorComposeKtxKt
import de.talnolor.utils.ViewUtils

class ProductListComposable(
    val item: LocationItem,
    val expanded: Boolean,
    val title: CharSequence,
    val contentDescription: String,
    val onItemClick: Function1<LocationItem, Unit>
) : Function3<WrapperScope, Composer, Int, Unit> {
    override fun invoke(scope: WrapperScope, composer: Composer, changed: Int) {
        // The mask test passes only when bit 0x10 is set and bit 0x01 is clear: changed 0x12 gives
        // 0x10 and passes, changed 0x11 gives 0x11 and fails.
        if ((changed and 0x11) == 16 && composer.s()) {
            composer.w()
        } else {
            val context = composer.y(androidx.compose.ui.platform.d.b_3) as Context
            val activity = ViewUtils.findActivity(context) as? androidx.fragment.app.g
            if (activity != null) {
                val icon = TalnolorComposeKt.painter(item, composer, 0)

                composer.K(-2106516627)
                // A new LocationClickHandler is built when composer.k reports a change to activity
                // or item, or when composer.f() returns the Composer.a.a marker; otherwise the
                // stored handler is reused.
                val activityOrItemChanged = composer.k(activity) or composer.k(item)
                var proxy = composer.f()
                if (activityOrItemChanged || proxy === Composer.a.a) {
                    proxy = LocationClickHandler(activity, item)
                    composer.D(proxy)
                }
                val onClick = proxy as Function1<*, *>
                composer.C()
                val config = HeaderConfig(true, this@ProductListComposable.expanded, true, onClick)

                composer.K(-2106506283)
                // Products count as duplicates when their icons, passed through
                // ProductIconHelper.copy, match; distinctBy keeps the first of each group.
                val chips = item.products.distinctBy { ProductIconHelper.copy(it.icon, null, null, null, null, 1343) }
                    .map {
                        ChipItem(null, TalnolorComposeKtxKt.drawableResourceId(it, composer, 0), it.name, null, null, null,
                            null, 0, null, null, 2041)
                    }
                composer.C()

                composer.K(-2106500299)
                // Same caching as above, with ItemClickCallback rebuilt when onItemClick (checked
                // through J) or item changes.
                val itemClickChanged = composer.J(onItemClick) or composer.k(item)
                var goToPlatform = composer.f()
                if (itemClickChanged || goToPlatform === Composer.a.a) {
                    goToPlatform = ItemClickCallback(onItemClick, item)
                    composer.D(goToPlatform)
                }
                val onGoToPlatform = goToPlatform as Function0<*>
                composer.C()
                HeaderComposables.showHeader(null, null, icon, null, title, contentDescription, null, null, null,
                    config, false, chips, onGoToPlatform, composer, 0, 0, 1483)
            }
        }

    }

}
