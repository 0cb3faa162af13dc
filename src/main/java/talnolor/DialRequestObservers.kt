package talnolor

import androidx.lifecycle.Observer
import de.talnolor.android.R
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.ui.draganddrop.DragAndDropLayout
import de.talnolor.utils.livedata.Event

/** The dial's places follow the quick access favourites. */
class ItemsUpdate(private val adapter: DialItemAdapter) : Observer<List<HistoryItem<SmartLocation>>?> {
    override fun onChanged(value: List<HistoryItem<SmartLocation>>?) {
        adapter.setItems(value)
    }
}

/** A trip made on the dial is checked once, the screen busy with it (see [DialRequestScreen.validate]). */
class BusyUpdate(private val screen: DialRequestScreen) : Observer<Event<TalnolorConnectionRequestParams>?> {
    override fun onChanged(value: Event<TalnolorConnectionRequestParams>?) {
        value?.consume()?.let { screen.validate(it) }
    }
}

/** The avatar stands at the dial's start once it is known. */
class StartLocationUpdate(private val screen: DialRequestScreen) : Observer<Location?> {
    override fun onChanged(value: Location?) {
        screen.view?.findViewById<DragAndDropLayout>(R.id.kidsapp_drag_and_drop_container)?.showAvatar(value != null)
    }
}

/** The dial's request check: the trip planner's location resolver, which checks start and target. */
typealias ConnectionLocationResolver = RoutePlanTask
