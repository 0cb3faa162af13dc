/*
 * Acts as a function that adds a banner to an empty RelativeLayout through a banner service,
 * falling back to DefaultTrmService when the provider returns none.
 */
package talnolor

import android.widget.RelativeLayout
import de.talnolor.trm.TrmBannerPosition
import de.talnolor.trm.TrmLocationType
import de.talnolor.utils.ViewUtils

private class BannerInitializer(
	val bannerPosition : TrmBannerPosition,
	val locator : LocationSource,
	val locationType : TrmLocationType,
	val geopoints : List<GeoPoint2>
) : (RelativeLayout) -> Unit {
	override fun invoke(layout : RelativeLayout) {
		val context = layout.context
		// Layouts that already have children are left alone, so repeated calls add no second
		// banner.
		if(layout.childCount <= 0) {
			layout.removeAllViews()
			val trmService = TrmServiceProvider.getService() ?: DefaultTrmService()
			ViewUtils.findActivity(context)?.let { activity ->
				val points = geopoints.takeIf(List<GeoPoint2>::isNotEmpty)
				if(points != null) {
					trmService.addBanner(activity, layout, bannerPosition, points)
				} else {
					trmService.addBanner(activity, layout, bannerPosition, locationType, locator)
				}
			}
		}
	}
}
