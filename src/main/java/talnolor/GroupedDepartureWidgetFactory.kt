/*
 * Supplies the rows of an app widget's collection view, one row per grouped departure.
 * onDataSetChanged holds the instance lock while it reloads departures for this appWidgetId from
 * the request parameters in WidgetStateStore, keeps those matching the stored product filter,
 * sorts them by time and refreshes the usable width. getCount and getViewAt read that same shared
 * list under the same lock. createItemView renders each row with the product icon, a signet
 * bitmap, direction, platform and as many time entries as fit into itemWidth. An empty list still
 * reports one item, which becomes a no-journey view only when the per-widget key exists in prefs.
 */
package talnolor

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.RectF
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import de.talnolor.app.MainConfig
import de.talnolor.utils.AppUtils
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.GeneralStationTableUtils
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.HafaslibUtils
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.WidgetUtils
import de.talnolor.widget.nearbydepartures.R
import de.talnolor.widget.services.GroupedDepartureListService
import java.util.Collections
import java.util.LinkedList

class GroupedDepartureWidgetFactory(
    private val service: GroupedDepartureListService,
    private val appWidgetId: Int
) :
    RemoteViewsService.RemoteViewsFactory {
    /**
     * Per-widget persisted state: request parameters, product filter and prefs, each looked up by
     * appWidgetId.
     */
    private val stationTable: WidgetStateStore
    /**
     * Filtered and sorted groups backing getCount and getViewAt; loadDepartures empties and
     * refills it, so it is complete only once onDataSetChanged returns.
     */
    private val departures: ArrayList<StationTable2.Departure>
    /**
     * Widget width in pixels minus horizontal padding; a row stops adding time entries once their
     * summed width reaches it.
     */
    private var itemWidth = 0
    /**
     * Clearing first means that missing parameters or a failed load leave an empty list rather
     * than stale rows.
     */
    fun loadDepartures() {
        departures.clear()

        val params = stationTable.getRequestParams(appWidgetId)
        var result: StationTableSubsetState? = null
        if (params != null) {
            // Any exception from the load is caught and treated as no result.
            result = runCatching {
                val cacheFile = WidgetStateStore.stationTableCacheFilename(appWidgetId)
                // Blocks the calling thread until the loader finishes on the IO dispatcher,
                // passing CacheMode.LOAD and this widget's cache file name.
                BlockingRunner.runBlocking(AppDispatchers.io, StationTableLoader(service, params, CacheMode.LOAD, cacheFile, null))
            }.getOrNull()
        }
        val filter = stationTable.getFilter(appWidgetId)

        if (result != null) {
            val raw = ArrayList<StationTable2.Departure>()
            // Raw entries are first merged into grouped departures by StationTable2.addEntry and
            // filtered only afterwards.
            for (entry in HafaslibUtils.entries(result)) {
                StationTable2.addEntry(raw, entry, null)
            }

            // now we filter for "all the products that the user wants to see"
            for (departure in raw) {
                // An "all" or empty filter passes every group; otherwise a group is kept only when
                // the filter contains its product class.
                if (filter.isAll || filter.isEmpty || filter.contains(
                        departure.journey.product.productClass
                    )
                ) {
                    departures.add(departure)
                }
            }
        }
    }

    /**
     * Builds one row for the group at position, or returns null when position is past the end of
     * the list.
     */
    fun createItemView(position: Int): RemoteViews? {
        if (position < departures.size) {
            val view = RemoteViews(service.getPackageName(), R.layout.haf_widget_departure_grouped)
            val timeMeasurer = TimeTextMeasurer()
            val row: LinkedList<StationTableEntry> = departures[position].entries
            val departureUi = CompactEntryRenderer(service)

            departureUi.departureMode = true
            val useRealtime = MainConfig.instance
                .getBoolean("WIDGET_NEARBY_DEPARTURES_COUNTDOWN_DEPARTURES", false)
            departureUi.setShowCountdown(useRealtime)
            // Highlights the group's next best time entry; the same index selection feeds the
            // description and the texts read below.
            departureUi.selectedIndex = GeneralStationTableUtils.getNextBestTimeEntry(row, true)
            departureUi.journeys = ArrayList(row)

            view.setContentDescription(
                R.id.widget_departure_grouped,
                departureUi.buildDescription()
            )

            // set product icon background and color
            val departure = departureUi.journeys.firstOrNull()
            val context: Context = departureUi.context
            var style: ProductSignet.SignetStyle? = null
            // Without a first journey, style stays null and ProductSignet receives no provider
            // colors or icon.
            if (departure != null) {
                // Create ProductResourceProvider for the departure
                val productProvider = ProductResourceProvider(context, departure.journey())
                style = ProductSignet.SignetStyle(context)

                // set signet style colors to the colors from the provider
                style.setColors(
                    productProvider.getBackgroundColor(),
                    productProvider.getForegroundColor(),
                    productProvider.getBorderColor()
                )

                // set signet style icon to the provider's background resource
                style.iconName = productProvider.getBackgroundResourceKey()
            }

            // set product signet
            val last = departureUi.journeys.firstOrNull()
            var name: String? = null
            if (last != null) {
                name = last.journey().product.name
            }
            val signet = ProductSignet(service, style)
            // The signet bitmap is sized to the measured width of the whole product name and to
            // the signet height, each rounded to whole pixels.
            val w = Math.round(signet.getSignetWidth(name!!, 0, name.length))
            val h = Math.round(signet.signetHeight)
            val labelSize = RectF(0f, 0f, w.toFloat(), h.toFloat())
            val label = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val labelCanvas = Canvas(label)
            signet.drawLabel(labelCanvas, name, labelSize)

            // set product image and signet
            view.setImageViewBitmap(R.id.widget_departure_grouped_product, departureUi.getProductIcon())
            view.setImageViewBitmap(R.id.widget_departure_grouped_signet, label)
            // The arrow follows departureMode, which is set to true above, so the "direction to"
            // drawable is chosen here.
            view.setImageViewBitmap(
                R.id.widget_departure_grouped_arrow, GraphicUtils.toBitmapOrNull(
                    ContextCompatHelper.drawableLoader.load(
                        context,
                        if (departureUi.departureMode) de.talnolor.common.R.drawable.haf_ic_direction_to
                        else de.talnolor.common.R.drawable.haf_ic_direction_from
                    )
                )
            )
            view.setCharSequence(
                R.id.widget_departure_grouped_direction,
                "setText",
                departureUi.getDirectionText()
            )

            // A null or empty platform text hides the platform view; otherwise the view is shown
            // with its text and color.
            if (TextUtils.isEmpty(departureUi.getPlatformText())) {
                view.setViewVisibility(R.id.widget_departure_grouped_platform, View.GONE)
            } else {
                view.setViewVisibility(R.id.widget_departure_grouped_platform, View.VISIBLE)
                view.setCharSequence(
                    R.id.widget_departure_grouped_platform,
                    "setText",
                    departureUi.getPlatformText()
                )
                view.setTextColor(R.id.widget_departure_grouped_platform, departureUi.getPlatformColor())
            }

            // The holder is emptied before entries are appended, so a reused row does not
            // accumulate time views.
            view.removeAllViews(R.id.widget_departure_grouped_time_holder)
            var currentWidth = 0
            // Adds entries left to right while the running width stays below itemWidth, and the
            // first entry that reaches it ends the loop. For example, with itemWidth 300 and
            // entries of 120 px each, the sums are 120 and 240, so two entries are added; the
            // third makes 360 and stops the loop.
            for (i in row.indices) {
                val entry = row[i]
                val currentImages = ArrayList<Bitmap?>()
                val productRes = departureUi.getIconResId()
                // A resource id of 0 means no product icon, so only the message icons are measured
                // and shown for that entry.
                if (productRes != 0) {
                    val bitmap = BitmapFactory.decodeResource(
                        service.getResources(), productRes
                    )
                    currentImages.add(bitmap)
                }
                currentImages.addAll(GraphicUtils.toBitmaps(departureUi.getMessageIcons(entry)))
                val time = departureUi.formatTimeText(entry, i)
                try {
                    currentWidth += timeMeasurer.measure(service, time, currentImages)
                } catch (e: Exception) {
                    // If measuring throws, the entry is counted as 70 dp wide so that the width
                    // check can still proceed.
                    currentWidth += AppUtils.dpToPx(service, 70f)
                }

                if (currentWidth < itemWidth) {
                    val rowView = RemoteViews(
                        service.getPackageName(),
                        R.layout.haf_widget_departure_grouped_time_view
                    )
                    rowView.setCharSequence(R.id.widget_departure_grouped_time_view_text, "setText", time)
                    rowView.removeAllViews(R.id.widget_departure_grouped_time_view_image_holder)
                    for (bitmap in currentImages) {
                        val imageView = RemoteViews(
                            service.getPackageName(),
                            R.layout.haf_widget_departure_grouped_time_view_image
                        )
                        imageView.setImageViewBitmap(
                            R.id.widget_departure_grouped_time_view_image_holder_image,
                            bitmap
                        )
                        rowView.addView(R.id.widget_departure_grouped_time_view_image_holder, imageView)
                    }
                    view.addView(R.id.widget_departure_grouped_time_holder, rowView)
                } else {
                    break
                }
            }

            view.setViewVisibility(R.id.widget_departure_grouped_from_to_text, View.GONE)

            // The empty fill-in intent adds no extras, so a row click carries no data about the
            // departure.
            view.setOnClickFillInIntent(R.id.widget_departure_grouped, Intent())

            return view
        }
        return null
    }

    /**
     * Padding is subtracted twice to cover the left and right sides; the height lookup's result is
     * discarded.
     */
    fun updateWidth() {
        val context: Context = service

        itemWidth = (WidgetUtils.getAppWidgetWidthInPixel(context, appWidgetId)
                - context.getResources().getDimensionPixelSize(R.dimen.haf_widget_padding_left_right) * 2)
        WidgetUtils.getAppWidgetHeightInPixel(context, appWidgetId)
    }

    /**
     * The fields are assigned before updateWidth runs, so itemWidth is set before any row is
     * built.
     */
    init {
        departures = ArrayList<StationTable2.Departure>()
        stationTable = WidgetStateStore(service)
        updateWidth()
    }

    @Synchronized
    override fun getCount(): Int {
        // Reporting one item when empty lets getViewAt supply the empty-state view.
        return if (!departures.isEmpty()) departures.size else 1
    }

    override fun getItemId(position: Int): Long {
        // Every item gets id 0, which matches hasStableIds returning false.
        return 0
    }

    // null: the default loading view is used
    override fun getLoadingView(): RemoteViews? {
        return null
    }

    @Synchronized
    override fun getViewAt(position: Int): RemoteViews? {
        if (!departures.isEmpty()) {
            return createItemView(position)
        } else {
            // The per-widget key decides between the no-journey view and null, and a null here
            // means the default loading view is shown.
            val prefs = stationTable.prefs
            val key = "widget.nearbydepartures.stationtable.rp.$appWidgetId"
            if (prefs.contains(key)) {
                return RemoteViews(
                    service.getPackageName(),
                    R.layout.haf_widget_nearbydepartures_no_journey_for_filter_view
                )
            }
        }
        return null
    }

    override fun getViewTypeCount(): Int {
        // Two layouts are returned: the grouped departure row and the no-journey view.
        return 2
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun onCreate() {
    }

    @Synchronized
    override fun onDataSetChanged() {
        // Load, sort and width refresh all run under the lock that getCount and getViewAt use, so
        // those readers never see a half-filled list.
        loadDepartures()
        val timeComparator = GeneralStationTableUtils.EntryAggregationTimeComparator()
        timeComparator.setDeparture(true)
        val useRealtime = MainConfig.instance
            .getBoolean("WIDGET_NEARBY_DEPARTURES_COUNTDOWN_DEPARTURES", false)
        timeComparator.setUseRealtime(useRealtime)
        // Sorts in place by departure time, using realtime values only when the countdown config
        // flag is on.
        Collections.sort(departures, timeComparator)
        updateWidth()
    }

    override fun onDestroy() {
    }
}
