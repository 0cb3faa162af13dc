/*
 * A frame layout whose size is forced to exact values. The width comes from the parent's measure
 * spec, and the height comes from NearbyFavoritesAdapter for that width.
 */
package de.talnolor.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import talnolor.NearbyFavoritesAdapter

class FavoriteConnectionsLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An UNSPECIFIED spec yields 1000 px, while AT_MOST and EXACTLY yield the spec size.
        val width = View.getDefaultSize(1000, widthMeasureSpec)
        val height = NearbyFavoritesAdapter.measureItemHeight(width, context)
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
    }
}
