package talnolor

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The store of values too large for a screen's arguments (ObjectRepository), held by the
 * activity's view models, so that a screen a fragment opens reads what it put there (the event
 * details put their map's behaviours, MapScreenFactory.putMapBehaviours, which the map screen reads).
 */
object ViewModelScopes {
    class RepositoryHolder : ViewModel() {
        val repository = ObjectRepository()
    }

    @JvmStatic
    fun forFragment(fragment: Fragment): ObjectRepository =
        ViewModelProvider(fragment.requireActivity())[RepositoryHolder::class.java].repository
}
