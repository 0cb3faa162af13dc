/*
 * Provides a map flyout for one geometry: a header with its title and icon, and expanded content
 * loaded from the geometry's URL. If the geometry arrives without a URL, construction starts a
 * load of the full geometry that is tied to the lifecycle. That load swaps in the result and
 * notifies the base provider, which lets the expanded content be rebuilt from the new URL. The
 * header's progress bar is visible while the load runs. The expanded-content loader is created
 * lazily from whatever geometry is current, and its change callback leads back into the same
 * notification.
 */
package talnolor

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import de.talnolor.android.R
import de.talnolor.data.MapGeometry
import de.talnolor.maps.flyout.BaseFlyoutProvider
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.ViewUtils
import kotlinx.coroutines.launch

class MapGeometryFlyout(context: Context, var geometry: MapGeometry) :
    BaseFlyoutProvider(context) {
    /**
     * Built on first access, and building it also adds it to the header view.
     */
    private val progressBar by lazy { createProgressBar(this) }
    private val simpleHeaderView: View = View.inflate(context, R.layout.haf_flyout_simple_header, null)
    private val type = FlyoutType.MAP_GEOMETRY
    private var expandedContentLoader: ExpandedContentLoader? = null
    /**
     * Computed once during construction by reading expandedContent. It is true only if the
     * starting geometry already had a URL, and in that case the read also creates the loader.
     */
    private val hasExpandedContent: Boolean = expandedContent != null

    val expandedContent: ExpandedContent?
        get() {
            // A loader is created only once a URL is known. While geometry.url is null this stays
            // null and every read tries again, so a geometry swapped in by the load gets its
            // loader on the next read.
            if (expandedContentLoader == null) {
                expandedContentLoader = geometry.url?.let { url ->
                    ExpandedContentLoader(
                        context,
                        url, null
                    ).apply {
                        onContentChanged = ExpandedContentChangedRef(this@MapGeometryFlyout)
                    }
                }
            }
            return expandedContentLoader
        }

    init {
        simpleHeaderView.findViewById<TextView>(R.id.text_title)?.apply {
            text = geometry.title
            ViewUtils.setDrawableLeft(
                this,
                GraphicUtils.getDrawableResByName(context, "haf_${geometry.iconResName}")
            )
        }
        if (geometry.url == null) {
            // load full mapgeometry, in order to receive the URL to the details flyout
            lifecycleScope.launch {
                // The block runs again each time the lifecycle re-enters STARTED and is cancelled
                // when it drops below STARTED, so the load can run more than once.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    progressBar.visibility = View.VISIBLE
                    GeoDataLoader.loadGeometry(context, geometry.id)
                        .getOrNull()
                        ?.let { result ->
                            geometry = result
                            notifyExpandedContentChanged()
                            // The flyout is refreshed only when it is currently showing this
                            // provider.
                            flyout?.let { flyout ->
                                if (flyout.currentProvider() == this@MapGeometryFlyout) {
                                    flyout.updateProvider(this@MapGeometryFlyout)
                                }
                            }
                        }
                    progressBar.visibility = View.GONE
                }
            }
        }
    }

    override val preferredState: FlyoutType
        get() = type

    override fun isFullscreen(): Boolean = expandedContent != null
    override val isDismissible: Boolean
        get() = hasExpandedContent

    override val footerView: View?
        get() = null
    override fun createContentView(container: ViewGroup): View? {
        return expandedContent?.view
    }

    override val headerView: View?
        get() = simpleHeaderView
    override val fragment: androidx.fragment.app.Fragment?
        get() = null
    override fun trackCollapsed() {
        expandedContent?.onCollapsed()
    }

    override fun trackExpanded() {
        expandedContent?.onExpanded()
    }

    /** The progress shown in the header while the full geometry loads. */
    private fun createProgressBar(flyout: MapGeometryFlyout): ProgressBar =
        ProgressBar(flyout.context).also {
            it.visibility = View.GONE
            (flyout.simpleHeaderView as ViewGroup).addView(
                it,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.END or Gravity.CENTER_VERTICAL
                )
            )
        }

    private class ExpandedContentChangedRef(val receiver: MapGeometryFlyout) : () -> Unit {
        override fun invoke() {
            receiver.notifyExpandedContentChanged()
        }
    }
}
