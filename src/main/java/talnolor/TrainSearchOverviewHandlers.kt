package talnolor

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import de.talnolor.android.R

/** The train search results' list adapter, made once for the screen (its adapterLazy). */
class AdapterInitializer(@Suppress("unused") private val fragment: TrainSearchOverviewFragment) : () -> TrainSearchResultAdapter {
    override fun invoke(): TrainSearchResultAdapter = TrainSearchResultAdapter()
}

/** The matched journeys, a row each: the train's name over its route. */
class TrainSearchResultAdapter : BaseAdapter() {
    var journeys: List<MatchingJourney> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int = journeys.size

    override fun getItem(position: Int): MatchingJourney = journeys[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: android.view.LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_2, parent, false)
        val journey = getItem(position).journey
        view.findViewById<TextView>(android.R.id.text1).text = journey.product.name
        view.findViewById<TextView>(android.R.id.text2).text =
            listOfNotNull(journey.origin, journey.destination).joinToString(" " + parent.context.getString(R.string.haf_arrow_right) + " ")
        return view
    }
}

/** The results screen's progress shows while the journey match runs. */
class LoadingChangeHandler(@Suppress("unused") private val kind: Int, private val fragment: TrainSearchOverviewFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        fragment.view?.findViewById<ProgressBar>(R.id.progress_train_search)?.visibility =
            if (value == true) View.VISIBLE else View.GONE
    }
}

/** The matched journeys fill the list; none found, or a failed match, is said below it. */
class SubscriptionsChangeHandler(@Suppress("unused") private val kind: Int, private val fragment: TrainSearchOverviewFragment) :
    Observer<Result<List<MatchingJourney>>?> {
    override fun onChanged(value: Result<List<MatchingJourney>>?) {
        if (value == null) return
        val journeys = value.getOrNull().orEmpty()
        fragment.adapterLazy.value.journeys = journeys
        fragment.view?.findViewById<TextView>(R.id.text_train_search_empty)?.apply {
            visibility = if (journeys.isEmpty()) View.VISIBLE else View.GONE
            setText(if (value.isFailure) R.string.haf_trainsearch_error else R.string.haf_trainsearch_no_result)
        }
    }
}
