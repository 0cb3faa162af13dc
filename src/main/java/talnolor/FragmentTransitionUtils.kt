package talnolor

import android.view.View
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransitionImpl
import androidx.transition.FragmentTransitionSupport

object FragmentTransitionUtils {

    val instance = FragmentTransitionStub()

    /**
     * Created reflectively so a failure to construct the support implementation leaves this null
     * instead of throwing during object initialisation.
     */
    val transitionImpl: FragmentTransitionImpl? = try {
        FragmentTransitionSupport::class.java.getDeclaredConstructor().newInstance()
    } catch (_: Exception) {
        null
    }

    /**
     * Collects the shared element views and names if the relevant fragment has an enter transition callback.
     */
    fun prepareSharedElements(
        inFragment: Fragment,
        outFragment: Fragment,
        isPop: Boolean,
        sharedElements: ArrayMap<String, View>
    ) {
        // On pop the outgoing fragment's callback applies, because that fragment is the one
        // reappearing.
        val callback = if (isPop) outFragment.enterTransitionCallback else inFragment.enterTransitionCallback
        if (callback != null) {
            // Views and names are gathered in the map's iteration order, so index i in each list
            // refers to the same entry.
            val views = sharedElements.map { it.value }
            val names = sharedElements.map { it.key }
        }
    }

    /**
     * Returns the first key in this map that is mapped to the given [value], or null.
     */
    fun ArrayMap<String, String>.firstKeyForValue(value: String): String? {
        // Returns null when no entry matches; with several matches the first in iteration order
        // wins.
        return filter { it.value == value }.map { it.key }.firstOrNull()
    }

    /**
     * Sets the given visibility on all views in the list.
     */
    fun setViewsVisibility(visibility: Int, views: ArrayList<View>) {
        views.forEach { element ->
            element.visibility = visibility
        }
    }

}
