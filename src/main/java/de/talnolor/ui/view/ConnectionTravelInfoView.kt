/*
 * Shows a connection's travel figures and message icons in a wrapping flex layout. A config flag,
 * read once at construction, picks either an illustrated or a plain layout. Callers pass a
 * Connection or a ConnectionSummary; setViewModel stores it, and updateViews copies each of its
 * texts into the matching child view. Child views are looked up lazily and are nullable, so any
 * view the chosen layout lacks is skipped. setFixLinesCount branches on the same flag.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.utils.setTextAndVisibility

import talnolor.Connection
import talnolor.ConnectionSummary
import talnolor.IconResSupplier
import talnolor.MessageListAdapter

class ConnectionTravelInfoView(context: Context?, attrs: AttributeSet?)
    : FlexboxLayout(context, attrs) {
    /**
     * Read once when the view is built, so a later config change does not switch a view that
     * already exists to the other layout.
     */
    private val illustrated = MainConfig.instance.getBooleanValue(
            "ILLUSTRATE_CONNECTION_TRAVEL_INFOS", false)

    /**
     * Resolved on first access, which comes after init has inflated the layout; a null result
     * means the chosen layout lacks that id, and every use below skips it through the safe call.
     */
    private val mainInfoView: TextViewWithIcons?
            by lazy { findViewById<TextViewWithIcons>(R.id.text_connection_summary) }
    private val titleView: TextView?
            by lazy { findViewById<TextView>(R.id.text_duration) }
    private val subtitleView: TextView?
            by lazy { findViewById<TextView>(R.id.text_emissions) }
    private val noteView: TextView?
            by lazy { findViewById<TextView>(R.id.text_changes) }
    private val warningView: TextView?
            by lazy { findViewById<TextView>(R.id.text_available_time) }
    private val statusView: TextView?
            by lazy { findViewById<TextView>(R.id.text_price) }
    private val hintView: TextView?
            by lazy { findViewById<TextView>(R.id.text_distance) }
    private val footerView: TextView?
            by lazy { findViewById<TextView>(R.id.text_ascent) }
    private val badgeView: TextView?
            by lazy { findViewById<TextView>(R.id.text_descent) }
    private val messageIconList: CustomListView?
            by lazy { findViewById<CustomListView>(R.id.list_message_icons) }

    private var viewModel: ConnectionSummary? = null

    /** The shown connection's summary, which the connection row reads its description from. */
    val summary: ConnectionSummary? get() = viewModel

    init {
        inflate(this.context, if (illustrated) {
            R.layout.haf_view_connection_travel_infos_illustrated
        } else {
            R.layout.haf_view_connection_travel_infos
        }, this)
        flexWrap = FlexWrap.WRAP
        if (illustrated) {
            isFocusable = false
        } else {
            // The plain layout is limited to a single flex line, while the illustrated one keeps
            // wrapping until setFixLinesCount sets a limit.
            setMaxLine(1)
        }
    }

    fun updateViews() {
        // With a null summary every view below receives null, including the content description.
        mainInfoView?.setText(viewModel?.summary)
        titleView?.text = viewModel?.overviewDuration
        subtitleView?.setTextAndVisibility(viewModel?.emissionsText)
        noteView?.setTextAndVisibility(viewModel?.changesText)
        warningView?.setTextAndVisibility(viewModel?.availableTimeText)
        statusView?.setTextAndVisibility(viewModel?.priceText)
        hintView?.setTextAndVisibility(viewModel?.distanceText)
        footerView?.setTextAndVisibility(viewModel?.ascentText)
        badgeView?.setTextAndVisibility(viewModel?.descentText)
        contentDescription = viewModel?.description
    }

    fun setFixLinesCount(lines: Int) {
        if (illustrated) {
            // For example, lines = 2 allows at most two flex lines.
            maxLine = lines
            for (i in 0 until childCount) {
                getChildAt(i).apply {
                    val params = layoutParams as FlexboxLayout.LayoutParams
                    // With shrink set to 0, items keep their natural width and do not squeeze to
                    // fit a line.
                    params.flexShrink = 0f
                    if (this is TextView) {
                        maxLines = 1
                        ellipsize = null
                    }
                    // Assigning layoutParams back makes the changed shrink value take effect in
                    // the next layout pass.
                    layoutParams = params
                }
            }
        } else {
            // In plain mode the limit applies to the summary text's own line count, not to flex
            // lines.
            mainInfoView?.setMaxLines(lines)
        }
    }

    fun setMessageIconAdapters(
            messageIconAdapterIllustrated: MessageListAdapter,
            messageIconAdapterNonIllustrated: IconResSupplier<Connection>
    ) {
        // Both adapters are applied in either mode; the icon list and the summary view come from
        // different layouts, and a view absent from the current one is skipped through the safe
        // call.
        messageIconList?.adapter = messageIconAdapterIllustrated
        mainInfoView?.setIconsByResIds(messageIconAdapterNonIllustrated.iconResIds)
    }

    fun setViewModel(viewModel: ConnectionSummary?) {
        this.viewModel = viewModel
        // The views refresh at once, so a summary set before the view is shown is already on
        // screen.
        updateViews()
    }

    /**
     * Java callers also get a one-argument overload in which showDetails is true.
     */
    @JvmOverloads
    fun setConnection(connection: Connection, showDetails: Boolean = true) {
        setViewModel(ConnectionSummary(context.applicationContext, connection, showDetails))
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
