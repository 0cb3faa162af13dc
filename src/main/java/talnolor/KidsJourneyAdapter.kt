/*
 * Turns a connection into a flat list of kids-mode rows and binds them in a RecyclerView. The init
 * block walks the connection's sections once through JourneyItemBuilder and fixes the list, so
 * later changes to the connection are not reflected. Each item reports a view type, and
 * onCreateViewHolder maps that type to a layout and holder. Every holder first binds the shared
 * perl view in BaseViewHolder, then fills its own texts and icons. The clickHandler lifecycle
 * owner is passed to each holder and used when binding the perl view.
 */
package talnolor

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.ui.view.ProductSignetView
import de.talnolor.ui.view.perl.PerlStateHolder
import de.talnolor.ui.view.perl.PerlView
import de.talnolor.utils.Bindable
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.StyledLineResourceProvider
import de.talnolor.utils.ViewUtils

class KidsJourneyAdapter(
    context: Context,
    connection: Connection,
    val clickHandler: LifecycleOwner
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Fixed in init; the list order is the display order.
     */
    val items: List<LineStyleViewModel>

    init {
        // journey sections get a start stop, the journey and an end stop; other sections become walk items
        val builder = JourneyItemBuilder(context, connection)
        // The builder gets a fresh list before anything is added, so only items from this loop end
        // up in items.
        builder.items = ArrayList()
        for (i in 0 until builder.sections.size) {
            val isJourney = builder.section(i) is JourneySection
            val sections = builder.sections
            val formatter = builder.formatter
            val markEnds = builder.markEnds
            val builderContext = builder.context
            // Example for a walk, then a train, then a bus reached by a change: start-trip row,
            // walk, train start stop, train, train end stop, change walk, bus start stop, bus, bus
            // end stop.
            if (isJourney) {
                val section = builder.section(i)
                    ?: throw IllegalStateException("section must not be null")
                val provider = StyledLineResourceProvider.forDetails(builderContext, section)
                // Ends are marked only on the first and last section, and only when markEnds is
                // set.
                builder.add(StopTimeItem.SectionStop(section, true, i == 0 && markEnds, formatter))
                builder.add(JourneyGapItem((section as JourneySection).journey, provider))
                builder.add(
                    StopTimeItem.SectionStop(section, false, i == sections.size - 1 && markEnds, formatter)
                )
                // A change row is added only when a following section exists and requires a
                // change.
                val next = builder.section(i + 1)
                if (next != null && next.requiresChange()) {
                    val changeProvider = StyledLineResourceProvider.forChange(builderContext)
                    builder.add(WalkItem(false, changeProvider))
                }
            } else {
                val section = builder.section(i)
                val provider = StyledLineResourceProvider.forDetails(builderContext, section)
                // A non-journey first section opens the list with a start-trip row, and a
                // non-journey last section closes it with an end stop.
                if (i == 0) {
                    builder.add(StartTripItem(section!!, true, markEnds, formatter))
                }
                builder.add(WalkItem(true, provider))
                if (i == sections.size - 1) {
                    builder.add(
                        StopTimeItem.SectionStop(section!!, false, i == sections.size - 1 && markEnds, formatter)
                    )
                }
            }
        }
        items = builder.items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Types come from the items, so every viewType() value must be one of the companion constants
     * handled in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType()
    }

    /**
     * Every holder built in onCreateViewHolder extends BaseViewHolder, so the cast holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            START_TRIP -> StartTripViewHolder(
                inflater.inflate(R.layout.haf_view_kidsapp_start_trip, parent, false),
                clickHandler
            )
            // Real and planned stops share a layout and a holder; the holder tells them apart
            // through the item's view type.
            STOP_REAL -> StopViewHolder(
                inflater.inflate(R.layout.haf_view_kidsapp_stop, parent, false),
                clickHandler
            )
            STOP_PLAN -> StopViewHolder(
                inflater.inflate(R.layout.haf_view_kidsapp_stop, parent, false),
                clickHandler
            )
            PRODUCT -> ProductViewHolder(
                inflater.inflate(R.layout.haf_view_kidsapp_journey, parent, false),
                clickHandler
            )
            // Both transfer types use the same layout; the text depends on the item's isWalk flag.
            TRANSFER_REAL -> TransferViewHolder(
                inflater.inflate(R.layout.haf_view_kidsapp_transfer, parent, false),
                clickHandler
            )
            TRANSFER_PLAN -> TransferViewHolder(
                inflater.inflate(R.layout.haf_view_kidsapp_transfer, parent, false),
                clickHandler
            )
            else -> throw IllegalArgumentException("wrong viewType: $viewType")
        }
    }

    open class StopViewHolder(view: View, clickHandler: LifecycleOwner) :
        BaseViewHolder(view, clickHandler) {
        val stopTimeText: TextView? = view.findViewById(R.id.text_stop_time)
        val stopTimeRtText: TextView? = view.findViewById(R.id.text_stop_time_rt)
        val stationNameText: TextView? = view.findViewById(R.id.text_station_name)

        /**
         * Binds the perl view first, then returns for items that are not StopTimeItem, leaving the
         * texts as they were.
         */
        override fun bind(item: PerlStateHolder) {
            super.bind(item)
            if (item !is StopTimeItem) {
                return
            }
            // Real stop and start-trip rows format their times in one mode and planned stops in
            // the other; the same test is passed to formatRtText.
            val isTimeMode_plan =
                item.viewType() == STOP_REAL || item.viewType() == START_TRIP
            // A changed stop is shown like a canceled one, with its station name in the cancel
            // colour and struck through.
            val canceled: Boolean = item.isCanceled || item.hasChanged()
            val time =
                item.formatter.formatStopTime(
                    item.stop,
                    isTimeMode_plan,
                    canceled
                )
            ViewUtils.setText(stopTimeText, time)
            val realtime =
                item.formatter.formatRtText(
                    item.stop,
                    item.date,
                    item.viewType() == STOP_REAL
                            || item.viewType() == START_TRIP,
                    item.hasChanged(),
                    true
                )
            ViewUtils.setText(stopTimeRtText, realtime)
            val name = SpannableString(item.stop.location.name)
            if (canceled) {
                TalnolorTextUtils.strikeThrough(
                    TalnolorTextUtils.color(
                        name,
                        item.formatter.context,
                        R.color.haf_connection_cancel
                    )
                )
            }
            ViewUtils.setText(stationNameText, name)
        }
    }

    class StartTripViewHolder(view: View, clickHandler: LifecycleOwner) :
        StopViewHolder(view, clickHandler) {
        val hintText: TextView? = view.findViewById(R.id.text_connection_hint)

        /**
         * Fills the stop texts through StopViewHolder, then adds the start-trip hint, styled the
         * same way when the stop is canceled or changed.
         */
        override fun bind(item: PerlStateHolder) {
            super.bind(item)
            if (item is StartTripItem) {
                val canceled = item.isCanceled || item.hasChanged()
                val start =
                    SpannableString(item.formatter.context.getString(R.string.haf_kids_start_trip))
                if (canceled) {
                    TalnolorTextUtils.strikeThrough(
                        TalnolorTextUtils.color(
                            start,
                            item.formatter.context,
                            R.color.haf_connection_cancel
                        )
                    )
                }
                ViewUtils.setText(hintText, start)
            }
        }
    }

    class ProductViewHolder(view: View, clickHandler: LifecycleOwner) :
        BaseViewHolder(view, clickHandler) {
        val iconView: ImageView? = view.findViewById(R.id.image_product_icon)
        val signetView: ProductSignetView? = view.findViewById(R.id.text_product)
        val directionText: TextView? = view.findViewById(R.id.text_product_direction)

        /**
         * Shows the line icon from the item's provider, the journey destination and the journey's
         * product signet.
         */
        override fun bind(item: PerlStateHolder) {
            super.bind(item)
            if (item !is JourneyGapItem) {
                return
            }
            ViewUtils.setImageDrawable(iconView, item.lineProvider.drawable)
            ViewUtils.setText(directionText, item.journey.destination)
            signetView?.setProductAndVisibility(item.journey.product)
        }
    }

    class TransferViewHolder(view: View, clickHandler: LifecycleOwner) :
        BaseViewHolder(view, clickHandler) {
        val iconView: ImageView? = view.findViewById(R.id.image_product_icon)
        val walkInfoText: TextView? = view.findViewById(R.id.text_walk_infos)

        override fun bind(item: PerlStateHolder) {
            super.bind(item)
            if (item !is WalkItem) {
                return
            }
            ViewUtils.setImageDrawable(iconView, item.lineProvider.drawable)
            // The layout must contain text_walk_infos, because the !! throws otherwise; isWalk
            // true picks the walk text and false the transfer text.
            ViewUtils.setText(
                walkInfoText,
                walkInfoText!!.context.getString(if (item.isWalk) R.string.haf_kids_walk else R.string.haf_kids_transfer)
            )
        }
    }

    abstract class BaseViewHolder(view: View, val clickHandler: LifecycleOwner) :
        RecyclerView.ViewHolder(view), Bindable<PerlStateHolder> {
        val perlView: PerlView? = view.findViewById(R.id.perl)

        /**
         * Holders whose layout has no perl view skip this step. Otherwise, observers the item
         * holds for clickHandler are removed before binding again, so a recycled row does not keep
         * observers from an earlier bind.
         */
        override fun bind(item: PerlStateHolder) {
            val view: PerlView? = perlView ?: return
            item.removeAllObservers(this.clickHandler)
            view!!.bind(item, clickHandler)
        }
    }

    companion object {
        /**
         * View type ids; onCreateViewHolder throws for any other value.
         */
        const val START_TRIP = 0
        const val STOP_REAL = 1
        const val STOP_PLAN = 2
        const val PRODUCT = 3
        const val TRANSFER_REAL = 4
        const val TRANSFER_PLAN = 5
    }
}
