/*
 * Builds the expandable view content for one section of a connection. The header is an inflated
 * product line view, and the expanded content is a list of stopover views for the section's
 * intermediate stops. Everything is built in the constructor, so createExpandedViews only hands
 * back the prepared list. The collapsed content is always an empty list, and each header request
 * re-applies the section data to the product line first.
 */
package talnolor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.R
import de.talnolor.ui.view.ExpandView
import de.talnolor.ui.view.ProductLineView
import de.talnolor.ui.view.StopLineView
import de.talnolor.ui.view.perl.PerlState
import de.talnolor.utils.PerlUpdater
import de.talnolor.utils.StyledLineResourceProvider

open class ConnectionDetailsSection(
    private val screen: ConnectionDetailsScreen,
    private val context: FragmentActivity,
    private val connection: Connection,
    private val index: Int,
    private val perlUpdater: PerlUpdater?,
    private val partialSearchListener: ProductLineListener,
    private val lifecycleOwner: LifecycleOwner
) : ExpandView.ExpandContentProvider {
    /**
     * Stays null until buildStopViews runs, which checks for null so it builds the list only once.
     */
    private var stopViews: ArrayList<View>? = null
    private val productLine: ProductLineView
    private val perlState: ProductLinePerlState
    private val sectionData: ConSection
    /**
     * Sized as the stop count minus one and indexed by stop position; slot 0 and the slots of
     * skipped stops stay null.
     */
    private var stopOverSelections: Array<PerlState?>? = null
    private var expanded = false

    init {
        val journey = connection.getSection(index)
        sectionData = journey
        val sectionIdLineResourceProvider = StyledLineResourceProvider.forDetails(context, journey)
        perlState = ProductLinePerlState(sectionIdLineResourceProvider)
        val viewDetailsProduct = LayoutInflater.from(context).inflate(R.layout.haf_view_details_product, null, false as Boolean) as ProductLineView
        productLine = viewDetailsProduct

        viewDetailsProduct.perlView.attach(perlState, lifecycleOwner)
        viewDetailsProduct.setShowBottomDivider(true)
        viewDetailsProduct.setPartialSearchListener(partialSearchListener)
        updateSection()
        viewDetailsProduct.setTag(journey)
        // Only runs when an updater was supplied; with null, the product line state is not
        // registered anywhere here.
        perlUpdater?.addPerl(perlState)
        buildStopViews()
    }

    override fun createExpandedViews(view: ExpandView): List<View>? {
        return stopViews
    }

    override fun createCollapsedViews(): ArrayList<View> {
        return ArrayList()
    }

    /**
     * Returns the same view instance on every call, after re-applying the current section data.
     */
    final override fun createHeaderView(): ViewGroup {
        updateSection()
        return productLine
    }

    open fun buildStopViews() {
        if (stopViews != null) return
        stopViews = ArrayList()
        val stopSequence = sectionData.stopSequence
        val length = stopSequence.stops.size - 1
        stopOverSelections = arrayOfNulls<PerlState>(length)
        val stopSelectionState = StopSelectionState(context)
        // Covers only intermediate stops. With 5 stops, length is 4 and indexes 1 to 3 get views,
        // so the first and last stop get none.
        for (index in 1..<length) {
            val stop = stopSequence[index]
            // With the flag on, a stop with neither a departure nor an arrival time gets no view
            // and leaves its selection slot null.
            if (FeatureFlags.config.hideStopsWithoutTimes()) {
                if (stop.departureTime == null && stop.arrivalTime == null) continue
            }
            val viewDetailsStopover = LayoutInflater.from(context).inflate(R.layout.haf_view_details_stopover, null, false as Boolean) as StopLineView
            val stopLineParams = sectionData.let {
                StopLineParams(it, stop, false as Boolean, stopSelectionState)
            }

            viewDetailsStopover.perlView.attach(stopLineParams, lifecycleOwner)
            viewDetailsStopover.setShowBottomDivider(true)
            // The shared configuration instance is created on first use
            var messageConfigs = MessageListConfigs.instance
            if (messageConfigs == null) {
                messageConfigs = MessageListConfigs(context)
                MessageListConfigs.instance = messageConfigs
            }
            val messageList = messageConfigs.load("ConnectionDetailsLocation")
            val messageListAdapter = MessageListAdapter(context, connection, messageList, stop)
            val stopInfoHolder = StopInfoHolder(context, messageConfigs.load("ConnectionDetailsLocationInfo"), stop)
            val forDetails = StyledLineResourceProvider.forDetails(context, sectionData)
            val date = connection.date
            // A cancelled section passes false here.
            val setState = !sectionData.isCancelled
            viewDetailsStopover.setStop(stop, date, forDetails, true as Boolean, true as Boolean, true as Boolean, null, setState, messageListAdapter, null, stopInfoHolder, stopLineParams)
            viewDetailsStopover.setTag(stop)
            stopViews!!.add(viewDetailsStopover)
            stopOverSelections!![index] = stopLineParams
        }
    }

    fun updateSection() {
        // The key joins the checksum and the section index, so checksum 1234 and index 2 give
        // "1234/2".
        productLine.setSection(screen, sectionData, connection, "" + connection.checksum + "/" + index)
    }
}
