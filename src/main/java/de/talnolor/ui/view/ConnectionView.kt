/*
 * Renders one journey connection as a row: the constructor inflates a fixed layout, looks up its
 * optional child views once and reads XML attributes that toggle the date, eco, tariff button and
 * walk-info behavior. Callers then push data through setConnection. It stores the connection and
 * request and rebuilds the tariff link, travel info, eco label, walk-info controller, product
 * graph and message adapters. It then fills the text views. buildContentDescription runs last and
 * reads the state those steps left behind (eco description, adapters, tariff link, travel-info
 * summary) to build the spoken summary. Most child views are nullable, and most steps check for
 * null before touching one.
 */
package de.talnolor.ui.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import de.talnolor.android.R
import kotlinx.datetime.toJavaLocalDate
import de.talnolor.tariff.ExternalLink
import de.talnolor.utils.AppUtils
import de.talnolor.utils.DateFormatType
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.RealtimeFormatter
import de.talnolor.utils.StringUtils
import de.talnolor.utils.ViewUtils

import talnolor.ConSectionType
import talnolor.Connection
import talnolor.ContextCompatHelper
import talnolor.DateShifter
import talnolor.DateTimeFormats
import talnolor.EventDate
import talnolor.FeatureFlags
import talnolor.JourneyTextUtils
import talnolor.JourneySection
import talnolor.MessageIconAdapter
import talnolor.MessageListAdapter
import talnolor.MessageMappingLoader
import talnolor.NavigationConfig
import talnolor.StopIndexUtils
import talnolor.TariffButtonListener
import talnolor.TariffClickAdapter
import talnolor.TariffLinkFactory
import talnolor.WalkInfoController

/**
 * Open so subclasses can override the setters marked open; only the (Context, AttributeSet?)
 * constructor is declared, so the view is built by layout inflation or with explicit attrs.
 */
open class ConnectionView : RelativeLayout {

    /**
     * Holds the last connection passed to setConnection and is null until then;
     * buildContentDescription returns an empty string while it is null.
     */
    var connection: Connection? = null
    var request: NavigationConfig? = null

    /**
     * Replaced by a new controller on every setConnection call; setWalkInfoVisible updates it if
     * one exists.
     */
    var walkInfoController: WalkInfoController? = null
    /**
     * Remembered so that a controller built by a later setConnection starts with the same
     * visibility.
     */
    var walkInfosVisible = true
    /**
     * Set by setConnection; only when true is the change-rating icon in sotIconView filled and
     * shown.
     */
    var showChangeInfo = false

    /**
     * Inflated from a ViewStub in the constructor; stays null if the layout has no products stub.
     */
    var productsView: ProductsView? = null

    /**
     * The only child view treated as always present; it is used without null checks.
     */
    val travelInfoView: ConnectionTravelInfoView

    /**
     * Nullable because findViewById returns null when the inflated layout lacks the id.
     */
    val firstStopView: TextView?
    val lastStopView: TextView?
    val dateView: TextView?
    val sotHintView: TextView?
    val productsTextView: TextView?
    val dayChangeView: TextView?
    val walkInfoStartView: TextView?
    val walkInfoEndView: TextView?
    val ecoView: TextView?

    val upperMessageList: CustomListView?
    var upperMessageAdapter: MessageListAdapter? = null

    /**
     * List adapter built from the lower-message key; it is handed to travelInfoView together with
     * a separate MessageIconAdapter and read for accessibility text.
     */
    var messageIconAdapter: MessageListAdapter? = null
    val sotIconView: ImageView?
    val tariffDivider: View?
    val tariffButton: Button?
    var tariffLink: ExternalLink? = null

    val pushMessageList: CustomListView?
    var pushMessageAdapter: MessageListAdapter? = null

    /**
     * These defaults are overwritten from XML attributes when attrs is non-null, where showEco
     * defaults to true, the tariff button to false and departure walk infos to true.
     */
    var ecoVisible = false
    var showTariffButton = false
    var addDepartureToWalkInfos = false

    /**
     * Inflation must come first because every findViewById below searches the children just
     * attached to this view.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isFocusable = true
        LayoutInflater.from(context).inflate(
            R.layout.haf_view_connection,
            this,
            true
        )

        // Inflating the stub replaces it with its layout. When the route-diagram flag (default
        // true) is on, the bar-graph layout is set before inflating. Either layout must produce a
        // ProductsView, or the cast fails.
        var p: ViewStub? = findViewById(R.id.products)
        if (p != null) {
            if (FeatureFlags.settings.getBoolean("OVERVIEW_SHOW_ROUTE_DIAGRAM", true)) {
                p.layoutResource = R.layout.haf_view_bargraph_products
            }
            productsView = p.inflate() as ProductsView
        }

        travelInfoView = findViewById(R.id.connection_travel_infos)

        firstStopView = findViewById(R.id.text_connection_first_stop)
        lastStopView = findViewById(R.id.text_connection_last_stop)
        dateView = findViewById(R.id.text_connection_date)

        sotHintView = findViewById(R.id.text_connection_id_type)
        productsTextView = findViewById(R.id.text_connection_products)
        dayChangeView = findViewById(R.id.text_connection_daychange)
        walkInfoStartView = findViewById(R.id.text_connection_walk_infos_start)
        walkInfoEndView = findViewById(R.id.text_connection_walk_infos_end)
        ecoView = findViewById(R.id.eco_value_rating)

        upperMessageList = findViewById(R.id.rt_connection_upper_message_list)
        sotIconView = findViewById(R.id.icon_sot)
        tariffDivider = findViewById(R.id.divider_connection_tariff)
        tariffButton = findViewById(R.id.button_connection_tariff)
        pushMessageList = findViewById(R.id.rt_connection_push_message_list)

        // With null attrs no styled attributes are read, so the fields keep their declared
        // defaults; for example, ecoVisible stays false.
        if (attrs != null) {
            val a = context.theme
                .obtainStyledAttributes(attrs, R.styleable.ConnectionView, 0, 0)
            try {
                val showDate = a.getBoolean(R.styleable.ConnectionView_showDate, false)
                if (dateView != null) {
                    dateView.visibility = if (showDate) VISIBLE else GONE
                    // connection is still null here, so this assigns an empty description; the
                    // real one is set at the end of setConnection.
                    contentDescription = buildContentDescription()
                }
                setTextWalkInfosSingleLine(a.getBoolean(R.styleable.ConnectionView_singleLineWalkInfos, false))
                ecoVisible = a.getBoolean(R.styleable.ConnectionView_showEco, true)
                showTariffButton = a.getBoolean(R.styleable.ConnectionView_showTariffButtonIfAvailable, false)
                addDepartureToWalkInfos = a.getBoolean(R.styleable.ConnectionView_addDepartureToLineWalkInfos, true)
            } finally {
                // The TypedArray is recycled in finally so that it is released even if a read
                // throws.
                a.recycle()
            }
        }
    }

    /**
     * Returns entire content to be announced.
     *
     * @return A valid content description
     */
    @Suppress("MemberVisibilityCanBePrivate")
	fun buildContentDescription(): CharSequence {
        // Nothing can be described without a connection, so every later step may assume it is
        // non-null.
        if (connection == null) return ""

        val contentDescription = SpannableStringBuilder()

        // Requires dateView in the layout once a connection is set; the date is spoken only when
        // the date label itself is visible, which follows the showDate attribute.
        if (dateView!!.visibility == View.VISIBLE) {
            contentDescription
                    .append(
                        StringUtils.getNiceDate(
                            context, DateTimeFormats.toCalendarAtNoon(
                                connection!!.departureDate
                            ), false, DateFormatType.DESCRIPTION
                        )
                    )
                    .append(" ")
        }
        val formatter = RealtimeFormatter(context)
        contentDescription.append(
            context.getString(
                de.talnolor.common.R.string.haf_descr_conn_trip_start,
                formatter
                    .getTimeDescription(
                        connection!!.getDepartureLocation(),
                        EventDate(connection!!.departureDate.toJavaLocalDate()), true
                    )
            )
        )
            .append("; ")
        // A cancelled arrival or departure at the first stop adds the cancelled notice; the same
        // check follows for the last stop.
        if (connection!!.getDepartureLocation().isArrivalCanceled ||
            connection!!.getDepartureLocation().isDepartureCanceled
        ) {
            contentDescription.append(context.getString(de.talnolor.common.R.string.haf_descr_conn_trip_cancelled))
        }
        // The arrival time is described with the connection's departure date as its EventDate,
        // just like the departure.
        contentDescription
            .append(". ")
            .append(
                context.getString(
                    de.talnolor.common.R.string.haf_descr_conn_trip_arrival,
                    formatter
                        .getTimeDescription(
                            connection!!.getArrivalLocation(),
                            EventDate(connection!!.departureDate.toJavaLocalDate()), false
                        )
                )
            )
            .append("; ")
        if (connection!!.getArrivalLocation().isArrivalCanceled ||
            connection!!.getArrivalLocation().isDepartureCanceled
        ) {
            contentDescription.append(context.getString(de.talnolor.common.R.string.haf_descr_conn_trip_cancelled))
        }
        contentDescription.append(". ")

        // The summary is whatever travelInfoView last computed and may be null, in which case the
        // duration and details are skipped.
        val travelInfoSummary = travelInfoView.summary
        if (travelInfoSummary != null) {
            contentDescription.append(travelInfoSummary.tripDuration)
                .append(". ")
        }
        // Section names are joined after one products label: names ICE and Bus give " <label> ICE,
        // Bus". Sections whose split name is null or empty are skipped, and the semicolon is
        // appended even when no names were added.
        var addedProductAnnouncement = false
        for (section in connection!!.sections) {
            val name = JourneyTextUtils.splitCamelCase(section.name)
            if (name != null && "" != name) {
                if (!addedProductAnnouncement) {
                    addedProductAnnouncement = true
                    contentDescription.append(" ").append(
                        context.getString(de.talnolor.common.R.string.haf_descr_conn_trip_products)
                    )
                } else {
                    contentDescription.append(",")
                }
                contentDescription.append(" ").append(name)
            }
        }
        contentDescription.append(";")
        if (!connection!!.isRideable) {
            contentDescription.append(" ")
                .append(context.getString(de.talnolor.common.R.string.haf_descr_conn_trip_not_rideable))
        }

        // Only an index above 0 adds the sentence naming that section's departure stop, name and
        // time; -1 and 0 add nothing.
        val sectionEnterIticps = StopIndexUtils.findSectionIndex(connection!!)
        if (sectionEnterIticps > 0) {
            contentDescription.append(" ")
                .append(
                    context.getString(
                        de.talnolor.common.R.string.haf_descr_conn_trip_starts_with_iv,
                        connection!!.getSection(sectionEnterIticps).departureLocation.location.name,
                        JourneyTextUtils.splitCamelCase(connection!!.getSection(sectionEnterIticps).name),
                        formatter.getTimeDescription(
                            connection!!.getSection(sectionEnterIticps).departureLocation,
                            EventDate(connection!!.departureDate.toJavaLocalDate()), true
                        )
                    )
                ).append("; ")
        }
        if (travelInfoSummary != null) {
            contentDescription.append(travelInfoSummary.details)
                .append(". ")
        }
        // These adapters are non-null only after setConnection received the matching message key,
        // and they keep earlier values when a later call passes null keys.
        if (messageIconAdapter != null) {
            contentDescription.append(messageIconAdapter!!.getAccessibilityText())
                .append("\n")
        }
        // Reads ecoView.contentDescription, which setConnection fills before calling this method,
        // so the eco step there must run first.
        if (shouldShowEco() && ecoView != null) {
            contentDescription.append(
                context.getString(
                    de.talnolor.common.R.string.haf_descr_conn_trip_emissions,
                    ecoView.contentDescription
                )
            )
                .append(". ")
        }
        contentDescription.append("\n")

        if (pushMessageAdapter != null) {
            contentDescription.append(pushMessageAdapter!!.getAccessibilityText())
                .append("\n")
        }
        if (upperMessageAdapter != null) {
            contentDescription.append(upperMessageAdapter!!.getAccessibilityText())
                .append("\n")
        }
        // The tariff text is spoken only under the same condition that shows the tariff button.
        if (showTariffButton && tariffLink != null && tariffLink!!.text != null) {
            contentDescription.append(tariffLink!!.text)
        }
        return contentDescription
    }

    fun setSotHintVisible(visible: Boolean) {
        ViewUtils.setVisible(sotHintView, visible)
    }

    /**
     * Single-line mode limits both walk-info labels to one line with a trailing ellipsis; the
     * other branch restores unlimited lines without ellipsis, so the setting can be switched back.
     */
    open fun setTextWalkInfosSingleLine(singleLine: Boolean) {
        if (singleLine) {
            walkInfoStartView?.apply {
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
            walkInfoEndView?.apply {
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
        } else {
            walkInfoStartView?.apply {
                maxLines = Int.MAX_VALUE
                ellipsize = null
            }
            walkInfoEndView?.apply {
                maxLines = Int.MAX_VALUE
                ellipsize = null
            }
        }
    }

    open fun setTravelInfosFixLinesCount(count: Int) {
        travelInfoView.setFixLinesCount(count)
    }

    /**
     * Stores the flag first so that a controller rebuilt by setConnection inherits it, then shows
     * or hides both labels and refreshes any current controller.
     */
    open fun setWalkInfoVisible(visible: Boolean) {
        walkInfosVisible = visible
        walkInfoStartView?.visibility = if (visible) View.VISIBLE else View.GONE
        walkInfoEndView?.visibility = if (visible) View.VISIBLE else View.GONE

        walkInfoController?.apply {
            isWalkInfoVisibile = visible
            update()
        }
    }

    /**
     * Checks if eco values are to be shown.
     *
     * The display is controlled by an XML attribute and a feature flag.
     *
     * @return true if eco-values should be shown, false otherwise
     */
    fun shouldShowEco(): Boolean =
        ecoVisible &&
                connection.let { it != null && it.ecoInformation.co2 >= 0.0 } &&
                FeatureFlags.settings.getBoolean("TRAVEL_INFOS_SHOW_CO2_DEFAULT", true)

    /**
     * Wraps the listener in a TariffClickAdapter together with this view before attaching it to
     * the tariff button.
     */
    open fun setTariffButtonClickListener(listener: TariffButtonListener) {
        ViewUtils.setOnClickListener(tariffButton, TariffClickAdapter(this, listener))
    }

    /**
     * Passes no selection (-1), no change info and no message keys, so any existing message
     * adapters are kept.
     */
    fun setConnection(request: NavigationConfig?, connection: Connection?) {
        setConnection(request, connection, -1, false, null, null, null)
    }

    fun setConnection(
        request: NavigationConfig?,
        connection: Connection?,
        selection: Int,
        showChangeInfo: Boolean,
        upperMessages: String?,
        lowerMessages: String?,
        pushMessages: String?
    ) {
        // Fields are stored first because shouldShowEco, the stop logic and
        // buildContentDescription read them rather than the parameters.
        this.connection = connection
        this.showChangeInfo = showChangeInfo
        this.request = request
        // A null connection clears the tariff link; button visibility itself is only updated in
        // the non-null block further down.
        tariffLink = connection?.let { TariffLinkFactory.createConnectionLink(context, it, request) }

        // A null connection resets the travel-info view model instead.
        if (connection != null) travelInfoView.setConnection(connection) else travelInfoView.setViewModel(null)

        // With a null connection the eco label keeps its previous text and visibility.
        if (ecoView != null && this.connection != null) {
            if (shouldShowEco()) {
                val res = resources
                val co2 = this.connection!!.ecoInformation.co2
                ecoView.visibility = VISIBLE

                // Values of at least 0.1 use the normal format string and smaller ones the small
                // variant; 0.05, for example, selects haf_connection_eco_small. Both receive co2
                // as the argument.
                ecoView.text =
                    res.getString(
                        if (co2 >= 0.1)
                            R.string.haf_connection_eco
                        else
                            R.string.haf_connection_eco_small,
                        co2
                    )

                // A null or unmatched co2 class leaves drawable at 0, which removes the compound
                // icon, and leaves an empty class text in the description.
                var drawable = 0
                var contentDesc = ""
                when (this.connection!!.ecoInformation.co2Class ?: -1) {
                    0 -> {
                        drawable = R.drawable.haf_attr_co2_max
                        contentDesc = res.getString(R.string.haf_descr_conn_eco_max)
                    }
                    1 -> {
                        drawable = R.drawable.haf_attr_co2_high
                        contentDesc = res.getString(R.string.haf_descr_conn_eco_high)
                    }
                    2 -> {
                        drawable = R.drawable.haf_attr_co2_medium
                        contentDesc = res.getString(R.string.haf_descr_conn_eco_medium)
                    }
                    3 -> {
                        drawable = R.drawable.haf_attr_co2_low
                        contentDesc = res.getString(R.string.haf_descr_conn_eco_low)
                    }
                }
                // The icon goes on the right in RTL and on the left otherwise, using absolute
                // rather than relative sides.
                if (AppUtils.isRtl(context)) {
                    ecoView.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, drawable, 0
                    )
                } else {
                    ecoView.setCompoundDrawablesWithIntrinsicBounds(
                        drawable, 0, 0, 0
                    )
                }
                // buildContentDescription later reads this text for its emissions sentence.
                ecoView.contentDescription = res.getString(
                    R.string.haf_descr_conn_eco,
                    contentDesc,
                    ecoView.text
                )
            } else {
                ecoView.contentDescription = ""
                ecoView.visibility = GONE
            }
        }

        // The new controller gets the current walk-info visibility before its first update; its
        // connection is also assigned after construction.
        walkInfoController = WalkInfoController(
            context,
            this,
            connection,
            request,
            addDepartureToWalkInfos
        )
            .apply {
                isWalkInfoVisibile = walkInfosVisible
                update()
            }
            .apply { this.connection = connection }

        // productCount is read after setConnection and used as the minimum height of both
        // stop-time views. Those two ids must exist, since the lookups are used without null
        // checks.
        productsView?.apply {
            setConnection(connection, selection)
            this@ConnectionView.findViewById<View>(R.id.stoptime_departure).minimumHeight = productCount
            this@ConnectionView.findViewById<View>(R.id.stoptime_arrival).minimumHeight = productCount
        }

        // Each message block runs only for a non-null key, which the shared MessageMappingLoader
        // resolves to a container.
        if (upperMessages != null && upperMessageList != null) {
            var loader = MessageMappingLoader.getInstance(context)
            upperMessageAdapter =
                MessageListAdapter(
                    context, connection, null,
                    loader.findContainer(upperMessages), connection, false, 0
                )
            upperMessageList.setAdapter(upperMessageAdapter)
        }

        // Lower messages feed two adapters from the same container, a list adapter kept for
        // accessibility and an icon adapter, and both are handed to travelInfoView.
        if (lowerMessages != null) {
            var loader = MessageMappingLoader.getInstance(context)
            messageIconAdapter =
                MessageListAdapter(
                    context, loader.findContainer(lowerMessages),
                    connection, false
                )
            val iconAdapter =
                MessageIconAdapter(
                    context, loader.findContainer(lowerMessages), connection
                )
            travelInfoView.setMessageIconAdapters(messageIconAdapter!!, iconAdapter)
        }

        if (pushMessages != null && pushMessageList != null) {
            var loader = MessageMappingLoader.getInstance(context)
            pushMessageAdapter =
                MessageListAdapter(
                    context, loader.findContainer(pushMessages),
                    connection, false
                )
            pushMessageList.setAdapter(pushMessageAdapter)
        }

        // Everything below needs a connection; with null, the date, stop, tariff, day-change and
        // description views keep their previous state.
        if (this.connection != null) {
            travelInfoView.updateViews()

            // The start comes from the section lookup; the end is the last journey section.
            val startIndex = StopIndexUtils.findSectionIndex(this.connection!!)
            // -1 when no section has type JOURNEY.
            val endIndex = this.connection!!.sections.indexOfLast { it.type == ConSectionType.JOURNEY }
            // The controller is updated again after the travel infos have been refreshed.
            walkInfoController?.update()

            // The date label is built with toCalendarInZone from the departure date and the first
            // stop's departure time in NORMAL style, while the spoken date uses a noon calendar.
            ViewUtils.setText(
                dateView, StringUtils.getNiceDate(
                    context,
                    DateTimeFormats.toCalendarInZone(
                        this.connection!!.departureDate,
                        this.connection!!.getDepartureLocation().departureTime
                    ),
                    false, DateFormatType.NORMAL
                )
            )

            // First and last stops (the first ride's boarding stop and the last ride's alighting stop) are shown only
            // when a section index was found and the trip does not span all sections, or the
            // requested origin or destination name differs from the section's stop name; otherwise
            // both labels are hidden.
            if (startIndex != -1 && endIndex != -1 &&
                (startIndex != 0 || endIndex != this.connection!!.sections.size - 1 ||
                        request != null && (
                                request.origin.let { it != null && it.name != this.connection!!.getSection(startIndex).departureLocation.location.name } ||
                                        request.destination.let { it != null && it.name != this.connection!!.getSection(endIndex).arrivalLocation.location.name }))) {
                // For example, with four sections, a found start index of 1 and the last journey
                // at index 2, the labels show the stops of sections 1 and 2.
                ViewUtils.setText(
                    firstStopView,
                    this.connection!!.getSection(startIndex).departureLocation.location.name
                )
                ViewUtils.setText(
                    lastStopView,
                    this.connection!!.getSection(endIndex).arrivalLocation.location.name
                )
            } else {
                firstStopView?.visibility = View.GONE
                lastStopView?.visibility = View.GONE
            }

            // The heading depends only on whether the connection id equals the literal
            // MASTERCON-0.
            if (sotHintView != null) {
                if ("MASTERCON-0" == this.connection!!.id) {
                    sotHintView.setText(R.string.haf_sot_master_head)
                } else {
                    sotHintView.setText(R.string.haf_sot_alternatives_head)
                }
            }
            // Product names of JOURNEY and WALK sections that are JourneySection instances are
            // joined with " - ", so two rides give "ICE - Bus"; other sections are skipped.
            if (productsTextView != null) {
                val tmpProducts = StringBuilder()
                var wsCount = 0
                for (config in this.connection!!.sections) {
                    if ((config.type == ConSectionType.JOURNEY || config.type == ConSectionType.WALK) &&
                        config is JourneySection) {
                        tmpProducts.append(if (wsCount > 0) " - " else "")
                        tmpProducts.append(config.journey.product.name)
                        wsCount++
                    }
                }
                productsTextView.text = tmpProducts.toString()
            }
            if (dayChangeView != null) {
                val arrTime = DateShifter.toTimeValue(
                    this.connection!!.getArrivalLocation().arrivalTime
                )
                // For a time value of 2530 the remainder is 30, below 60, so nothing is added, and
                // 2530 / 2400 = 1 shows "+" with the one-day plural. A remainder of 60 or more
                // adds 40 first, so 2375 becomes 2415. Results under 2400 clear the label.
                val hours = arrTime % 100
                val calcTime = arrTime + hours / 60 * 100 - hours / 60 * 60
                val dayChange = calcTime / 2400
                if (dayChange > 0) {
                    val dateChangeStr = "+" + context.resources
                        .getQuantityString(
                            R.plurals.haf_plural_days,
                            dayChange, dayChange
                        )
                    dayChangeView.text = dateChangeStr
                } else {
                    dayChangeView.text = ""
                }
            }
            // With showChangeInfo false this block does nothing, so the icon keeps its previous
            // state.
            if (sotIconView != null && showChangeInfo) {
                var iconId = 0
                iconId =
                    when (this.connection!!.changeRating?.ordinal) {
                        0 -> R.drawable.haf_sot_change_guaranteed
                        1 -> R.drawable.haf_sot_change_reachable
                        3 -> R.drawable.haf_sot_change_unlikely
                        4 -> R.drawable.haf_sot_change_impossible
                        else -> R.drawable.haf_sot_change_noinfo
                    }
                val drawable = ContextCompatHelper.instance.getDrawable(context, iconId)
                sotIconView.setImageDrawable(drawable)
                sotIconView.visibility = VISIBLE
            }
            // The tariff icon is looked up by name with the haf_ prefix and placed on the end
            // side. Without a link, or with showTariffButton false, both the divider and the
            // button are hidden.
            if (showTariffButton && tariffLink != null) {
                ViewUtils.setVisible(tariffDivider, true)
                ViewUtils.setVisible(tariffButton, true)
                tariffButton!!.text = tariffLink!!.text
                tariffButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, GraphicUtils.getDrawableByName(
                        context,
                        "haf_" + tariffLink!!.iconName
                    ), null
                )
            } else {
                ViewUtils.setVisible(tariffDivider, false)
                ViewUtils.setVisible(tariffButton, false)
            }
            // Built last because it reads the eco description, message adapters, tariff link and
            // travel-info summary set above.
            contentDescription = buildContentDescription()
        }
    }

    companion object {
        const val defaultIndex = 0
    }

}
