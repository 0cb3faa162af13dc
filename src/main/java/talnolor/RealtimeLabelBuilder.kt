/*
 * Holds a stop's display inputs and the texts derived from them for a stop row: its title,
 * realtime and planned times, platform texts and line styles. The secondary constructor sets the
 * line and listener settings on top of the primary constructor. getRealtimeText stores one text
 * per departure and realtime combination in descriptionCache, built by RealtimeTextProvider.
 * applyLineStyles pushes colours and line styles into a PerlStateHolder.
 */
package talnolor

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.SparseArray
import de.talnolor.data.history.asSmart
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.perl.PerlStateHolder
import de.talnolor.utils.RealtimeFormatter
import de.talnolor.utils.StyledLineResourceProvider
import de.talnolor.utils.getOrPutCatching

internal class RealtimeLabelBuilder(
    @JvmField val context: Context,
    @JvmField val leg: Stop,
    @JvmField val time: EventDate?,
    @JvmField var formatter: RealtimeFormatter?
) {
    var title: SpannableStringBuilder? = null
    var realtimeText: String? = null
    var plannedText: String? = null
    /**
     * Makes buildTitle use the location's smart title instead of its plain name.
     */
    var useSmartLocationTitle: Boolean = false

    /** The built time texts (keys 1 to 4) and their descriptions (keys 5 to 8, the stop time view's). */
    @JvmField
    val descriptionCache = SparseArray<CharSequence>()

    private var lineResources: StyledLineResourceProvider? = null
    @JvmField var upperLineEnabled: Boolean = false
    @JvmField var lowerLineEnabled: Boolean = false
    /**
     * When set, applyLineStyles draws both lines solid whatever the enabled flags say.
     */
    private var solidLines: Boolean = false
    @JvmField var showStopMarker: Boolean = false
    @JvmField var displayOptions: MessageListAdapter? = null
    @JvmField var listener: CustomListView.OnItemClickListener? = null
    @JvmField var realtimeStateFlow: MessageFlow<out ChildMessageItem>? = null

    /** The stop line's platform texts and spoken text, built on its first bind (StopLineView). */
    @JvmField var arrivalPlatformText: String? = null
    @JvmField var departurePlatformText: String? = null
    @JvmField var accessibilityText: SpannableStringBuilder? = null

    /**
     * res is passed through as the stop's event time.
     */
    constructor(context: Context,
                leg: Stop,
                res: EventDate?,
                lineResources: StyledLineResourceProvider?,
                upperLineEnabled: Boolean,
                lowerLineEnabled: Boolean,
                solidLines: Boolean,
                showStopMarker: Boolean,
                displayOptions: MessageListAdapter?,
                listener: CustomListView.OnItemClickListener?,
                realtimeStateFlow: MessageFlow<out ChildMessageItem>?,
                formatter: RealtimeFormatter?) : this(context, leg, res, formatter) {
        this.lineResources = lineResources
        this.upperLineEnabled = upperLineEnabled
        this.lowerLineEnabled = lowerLineEnabled
        this.solidLines = solidLines
        this.showStopMarker = showStopMarker
        this.displayOptions = displayOptions
        this.listener = listener
        this.realtimeStateFlow = realtimeStateFlow
    }

    fun buildTitle(): SpannableStringBuilder {
        return if (useSmartLocationTitle) {
            SpannableStringBuilder(leg.location.asSmart().title)
        } else {
            SpannableStringBuilder(leg.location.name)
        }
    }

    /**
     * formatter must be set; otherwise an IllegalStateException is thrown before any cache lookup.
     */
    fun getRealtimeText(isDeparture: Boolean, showRealtime: Boolean): CharSequence {
        if (formatter == null) {
            throw IllegalStateException("RealtimeFromatter is null")
        }
        // The four flag combinations get the keys 1 to 4; for example, a departure without
        // realtime uses key 3 and an arrival with realtime uses key 1.
        val key: Int = when {
            isDeparture && showRealtime -> 2
            isDeparture -> 3
            showRealtime -> 1
            else -> 4
        }

        // The key selects this combination's slot in descriptionCache, and RealtimeTextProvider
        // receives this builder and both flags to build the text.
        return descriptionCache.getOrPutCatching(
            key,
            "",
            RealtimeTextProvider(
                    this,
                    showRealtime,
                    isDeparture
                )
            )
    }

    /**
     * If line resources are present, all three colour inputs get the line background colour and
     * both lines get the resource style.
     */
    fun applyLineStyles(state: PerlStateHolder) {
        lineResources?.let { res ->
            val bgColor: Int = res.getLineBackgroundColor()
            state.xInput.setValue(bgColor)
            state.zInput.setValue(bgColor)
            state.yInput.setValue(bgColor)
            res.getLineStyle().also {
                state.upperLineStyle.setValue(it)
                state.lowerLineStyle.setValue(it)
            }
        }

        // These assignments run after the resource style and overwrite both line styles: each line
        // ends up SOLID when solidLines or its own enabled flag is set, and NONE otherwise.
        state.upperLineStyle.setValue(
            if (solidLines || upperLineEnabled) LineStyle.SOLID else LineStyle.NONE
        )
        state.lowerLineStyle.setValue(
            if (solidLines || lowerLineEnabled) LineStyle.SOLID else LineStyle.NONE
        )
    }
}
