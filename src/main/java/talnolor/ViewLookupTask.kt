/*
 * A no-argument task whose behaviour depends on type. With 0, the argument must be an
 * EventFragment and the EventViewModel scoped to its activity is returned. Any other value treats
 * the argument as a view, clicks its first clickable descendant and returns Unit.
 */
package talnolor

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

class ViewLookupTask : Function0<Any> {
    val type : Int
    val pathToArgument : Any

    override operator fun invoke(): Any {
        return when (type) {
            0 -> {
                // requireActivity throws if the fragment is not attached to an activity.
                val activity: FragmentActivity = (pathToArgument as EventFragment).requireActivity()
                ViewModelProvider(
                    activity.viewModelStore,
                    activity.defaultViewModelProviderFactory,
                    activity.defaultViewModelCreationExtras
                )[
                        EventViewModel::class]
            }

            else -> {
                val view: View = pathToArgument as View
                (view as? ViewGroup)?.descendants?.firstOrNull { it.isClickable }?.performClick()
                Unit
            }
        }
    }

    constructor(i: Int, arg: Any) {
        type = i
        pathToArgument = arg
    }

}
