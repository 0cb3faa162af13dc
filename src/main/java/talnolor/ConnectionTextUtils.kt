/*
 * Builds user-visible texts for connections and departure boards from string resources: push alert
 * text, a product-arrow-destination line, a departure or arrival line assembled from text parts,
 * and the filter option title for a board entry. Every method reads only its arguments, the
 * resources and, for the filter title, the stored filter options.
 */
package talnolor

import android.content.Context
import de.talnolor.common.R
import de.talnolor.data.ProductFilterOption
import de.talnolor.utils.StringUtils
import de.talnolor.utils.Text

public object ConnectionTextUtils {

    /** The product name with spaces between consecutive capitals: [JourneyTextUtils.splitCamelCase]. */
    @JvmStatic
    fun splitCamelCase(s: String?): String? = JourneyTextUtils.splitCamelCase(s)
    
    /**
     * Uses the news-channel template, which has no connection name, when isEquivConnection is set.
     * The messages part is the new-messages text if any new messages exist, else the generic text
     * if only old ones exist, else empty.
     */
    @JvmStatic
    fun buildPushMessage(
        context: Context, isEquivConnection: Boolean,
        numberOfNewMessages: Int, numberOfOldMessages: Int,
        connectionName: String?, firstArrivalTime: String?,
        occurenceTime: String?
    ): String {
        var messages = ""
        if (numberOfNewMessages > 0) {
            messages += context.getString(R.string.haf_descr_push_new_messages_available)
        } else if (numberOfOldMessages > 0) {
            messages += context.getString(R.string.haf_descr_push_messages_available)
        }
        return if (isEquivConnection) {
            context.getString(
                R.string.haf_descr_push_news_channel,
                firstArrivalTime, occurenceTime, messages
            )
        } else {
            context.getString(
                R.string.haf_descr_push_connection_alert,
                connectionName, firstArrivalTime, occurenceTime, messages
            )
        }
    }

    /**
     * A departure reads as the split product name, the right-arrow text and the destination,
     * separated by single spaces; an arrival uses the left-arrow text and the origin instead.
     */
    @JvmStatic
    public fun buildArrowText(
        context: Context, ps: Journey2,
        isDeparture: Boolean
    ): String {
        val productName = splitCamelCase(ps.product.name)
        return (productName + " " +
                (if (isDeparture) context.getString(R.string.haf_descr_arrow_right) else context.getString(
                    R.string.haf_descr_arrow_left
                )) + " " +
                if (isDeparture) ps.destination else ps.origin)
    }

    @JvmStatic
    fun buildDepartureArrivalText(
        ts: JourneySection?,
        text: CharSequence,
        departure: Boolean
    ): Text.Combine {
        val resultList: MutableList<Text> = ArrayList()
        // A null section gives an empty combination. Otherwise the parts are label, text, space,
        // the cancellation note if the chosen stop is cancelled, another space and the long
        // platform text when a platform is known, so two spaces sit together when nothing is
        // cancelled.
        if (ts != null) {
            val platform: Platform? = if (departure) {
                PlatformUtils.departurePlatform(
                    ts.departureStop()
                )
            } else {
                PlatformUtils.arrivalPlatform(ts.arrivalStop())
            }
            resultList.add(if (departure) Text.FromResource(R.string.haf_departure) else Text.FromResource(R.string.haf_arrival))
            resultList.add(Text.FromString(" "))
            resultList.add(Text.FromString(text))
            // Add a space separator
            resultList.add(Text.FromString(" "))

            // Add cancellation info:
            if (!departure && ts.arrivalStop().isArrivalCanceled || departure && ts.departureStop().isDepartureCanceled) {
                resultList.add(
                    Text.FromResource(
                        R.string.haf_descr_conn_connection_canceled
                    )
                )
            }

            // Add a space separator
            resultList.add(Text.FromString(" "))
            if (platform != null) {
                resultList.add(
                    StringUtils.formatPlatformLong(
                        platform,
                        R.string.haf_share_platform_long
                    )
                )
            }
        }
        return Text.Combine(*resultList.toTypedArray(), JoinStrings())
    }

    /**
     * Returns the title of the first stored board-group option that both overlaps the location's
     * combined product classes and contains the entry's product class, or an empty string when
     * none matches.
     */
    @JvmStatic
    fun findFilterOptionName(
        context: Context,
        location: Location,
        item: StationTableEntry
    ): String {
        val product: LocationProduct = item.journey().product
        val productGroup: String? = product.icon.group
        // An entry whose product icon already names a non-empty group gets no filter title.
        if (productGroup != null && productGroup.isNotEmpty()) return ""
        val productFilterOptions: List<ProductFilterOption> =
            FilterOptionsStore.load( context, FilterOptionsStore.ProductFilterUseCaseType.STB_GROUPS)
                .options
        // Accumulates the product class of every product the location serves, so options unrelated
        // to this location are dropped below.
        var productClass = ProductMask.EMPTY
        for (otherProduct in location.products) {
            productClass = productClass.plus(otherProduct.productClass)
        }
        val filteredProductOptions = productFilterOptions
            .filter ({ option: ProductFilterOption -> option.parseValue().intersects(productClass) })
        for (option in filteredProductOptions) {
            if (option.parseValue().contains(product.productClass)) {
                return option.title
            }
        }
        return ""
    }

}
