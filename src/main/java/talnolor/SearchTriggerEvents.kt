package talnolor

import androidx.lifecycle.MutableLiveData

/** Asks an open trip planner to search: the trigger's source and whether to search. */
class SearchTriggerEvents {
    val trigger = MutableLiveData<Pair<String, Boolean>>()

    companion object {
        @JvmStatic
        val instance = SearchTriggerEvents()
    }
}
