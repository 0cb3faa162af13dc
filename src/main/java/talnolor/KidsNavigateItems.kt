package talnolor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.SpannableStringBuilder
import android.text.style.ReplacementSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.utils.ClimuliResourceProvider
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.StringUtils
import de.talnolor.utils.getAlternativesText
import kotlin.math.ceil

// The kids navigation's pages (KidsAppNavigateScreen): one page per walk and two per ride.

/** The ride page: its line, the stop to get off at and the stops on the way. */
typealias RideItem = KidsNavigateRideHeader

/** The ride page's texts: its delay formatter on the screen's context. */
typealias RideTextFormatter = RealtimeFormatterHolder

/** The alternatives page's texts: the connection model's string resources on the screen's context. */
typealias AlternativesTextFormatter = ClimuliResourceProvider

/** Collects the pages of a connection's sections; [getSection] is null past the last section. */
class SectionBuilder(val context: Context, connection: Connection) {
    val sections: List<ConSection> = connection.sections
    val resourceContext = ClimuliResourceProvider(context)
    var items = ArrayList<SearchItem>()

    fun getSection(index: Int): ConSection? = sections.getOrNull(index)
}

/** The walk to the stop where the next ride starts. */
class WalkToStationItem : SearchItem()

/** The last walk, to the trip's destination. */
class WalkToDestinationItem : SearchItem()

/**
 * The wait for a ride at its stop: the line, its departure and direction, and how often the line
 * runs, whose other journeys ([getItems]) the page's alternatives link lists.
 */
internal class AlternativesItem(
    private val section: JourneySection,
    provider: ProductResourceProvider,
    formatter: AlternativesTextFormatter
) : SearchItem() {
    init {
        icon = provider.getDrawable()
        product = section.journey.product
        label = section.departureLocation.location.name
        hint = formatter.context.getString(
            R.string.haf_kids_navigate_afterstation_product_text,
            StringUtils.getStopTime(formatter.context, section.departureLocation.departureTime, true)
        )
        title = StringUtils.getJourneyDirection(formatter.context, section.journey, true)
            ?.let { formatter.context.getString(R.string.haf_direction_description, it) }
        formattedText = section.getAlternativesText()?.resolve(formatter)?.let { SpannableStringBuilder(it) }
    }

    override fun getItems(): List<Journey>? = section.journey.frequency?.journeys
}

/** A line's signet drawn in place of the text it spans. */
class ProductSignetSpan(
    context: Context,
    style: ProductSignet.SignetStyle,
    private val highlight: ProductSignet.SignetHighlight?
) : ReplacementSpan() {
    private val signet = ProductSignet(context, style)

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        ceil(signet.getSignetWidth(text, start, end)).toInt()

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val width = signet.getSignetWidth(text, start, end)
        val rect = RectF(x, top.toFloat(), x + width, top + signet.signetHeight)
        signet.drawHighlight(canvas, highlight, rect.centerX(), rect.centerY())
        signet.drawLabel(canvas, text?.subSequence(start, end), rect)
    }
}

/** The alternatives dialog's rows: each other journey of the line with its direction. */
class AlternativeJourneysAdapter(private val journeys: List<Journey>) :
    RecyclerView.Adapter<AlternativeJourneysAdapter.ViewHolder>() {

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun getItemCount(): Int = journeys.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val journey = journeys[position]
        holder.text.text = listOfNotNull(journey.product.name, journey.destination).joinToString(" ")
    }
}
