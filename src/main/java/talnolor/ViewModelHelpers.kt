/*
 * Fetches the SearchDataRepository held by the activity-scoped SearchDataViewModel, from either a
 * fragment or the activity.
 */
package talnolor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy

/**
 * Created once at class load on Dispatchers2.DEFAULT and shared by every caller.
 */
@JvmField
val sharedScope = wrapScope(Dispatchers2.DEFAULT)

fun Fragment.fragmentViewModels(): SearchDataRepository {
    // The lazy value is read at once, so requireActivity runs here and throws if the fragment is
    // not attached.
    return ViewModelLazy(
        SearchDataViewModel::class,
        { requireActivity().viewModelStore },
        FragmentViewModelFactory(this),
        { requireActivity().defaultViewModelCreationExtras }
    ).value.repository
}

fun FragmentActivity.activityViewModels(): SearchDataRepository {
    // Uses the activity's own store, so it returns the same view model that fragments of this
    // activity reach above.
    return ViewModelLazy(
        SearchDataViewModel::class,
        { viewModelStore },
        ActivityViewModelFactory(1, this),
        { defaultViewModelCreationExtras }
    ).value.repository
}

/** The same repository, in the call form activityViewModels(activity). */
@JvmName("activityRepository")
fun activityViewModels(activity: FragmentActivity): SearchDataRepository = activity.activityViewModels()
