package de.talnolor.maps.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import de.talnolor.android.R

/** The legend of the reachability overlay: the longest travel time it shows, or a progress while it loads. */
class ReachabilityLegendView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val progress = ProgressBar(context).apply { visibility = View.GONE }
    private val textView = TextView(context)

    init {
        orientation = HORIZONTAL
        addView(progress)
        addView(textView)
    }

    /** Minutes of the overlay's outer edge; without a value the legend shows no text. */
    fun setMaxDuration(maxDuration: Int?) {
        textView.text = maxDuration?.let { context.getString(R.string.haf_map_reachability_legend, it) }
    }

    fun setLoading(loading: Boolean) {
        progress.visibility = if (loading) View.VISIBLE else View.GONE
        textView.visibility = if (loading) View.GONE else View.VISIBLE
    }
}
