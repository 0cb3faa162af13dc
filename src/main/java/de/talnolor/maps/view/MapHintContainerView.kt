/*
 * Shows a progress bar and one text line stacked vertically above the map. Hints, messages and
 * errors all write the same text view, so each call replaces whatever text the previous one
 * showed.
 */
package de.talnolor.maps.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import de.talnolor.map.viewmodel.MapViewModel

/** Shows the map's loading state and its hints, messages and errors above the map. */
class MapHintContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val progress = ProgressBar(context).apply { visibility = View.GONE }
    val textView = TextView(context).apply { visibility = View.GONE }

    init {
        orientation = VERTICAL
        addView(progress)
        addView(textView)
    }

    fun bind(owner: LifecycleOwner, mapViewModel: MapViewModel) {
        // Any value other than true, including null, keeps the whole container visible; only
        // preview mode hides it.
        mapViewModel.previewMode.observe(owner) { visibility = if (it == true) View.GONE else View.VISIBLE }
    }

    fun setLoading(loading: Boolean) {
        // The spinner is independent of the text, so both can show at once.
        progress.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun showHints(hint: CharSequence?) = show(hint)

    fun showMessage(message: CharSequence?) = show(message)

    fun showError(error: CharSequence?) = show(error)

    private fun show(text: CharSequence?) {
        textView.text = text
        // Null or empty text hides the line, so showError("") clears and hides it.
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
