package talnolor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

/**
 * Holds an activity's search data repository: the objects handed between its screens through
 * bundles (BundleUtils.putWithRepository), stored under the activity's name in the object cache.
 */
class SearchDataViewModel(val repository: SearchDataRepository) : ViewModel()

private fun searchDataFactory(activity: FragmentActivity): ViewModelProvider.Factory = viewModelFactory {
    initializer {
        val dao = KeyValueDatabaseProvider.getDB(activity.applicationContext).getDao()
        SearchDataViewModel(SearchDataRepository(sharedScope, ScopedDao(activity::class.java.name, dao)))
    }
}

/** The factory of a fragment's activity-wide search data view model. */
class FragmentViewModelFactory(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = searchDataFactory(fragment.requireActivity())
}

/** The factory of an activity's search data view model; kind is the form its call gives (1). */
class ActivityViewModelFactory(private val kind: Int, private val activity: FragmentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = searchDataFactory(activity)
}
