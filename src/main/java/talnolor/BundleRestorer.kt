package talnolor

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * A screen's listener for the result (a bundle under a request key) of a screen it opened; its
 * implementations take it under one of the names below, each of which hands on to the next.
 */
interface BundleRestorer : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) = onFragmentResult(result, requestKey)

    fun onFragmentResult(result: Bundle, requestKey: String) = restore(result, requestKey)

    fun restore(result: Bundle, requestKey: String) = restoreState(result, requestKey)

    fun restoreState(result: Bundle, requestKey: String) = onResult(result, requestKey)

    fun onResult(result: Bundle, requestKey: String) {}
}
