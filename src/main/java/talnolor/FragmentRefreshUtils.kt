package talnolor

import android.util.Log
import androidx.fragment.app.Fragment

/** Checks whether a screen may still run a refresh that was put off until its search finished. */
object FragmentRefreshUtils {

    /** A screen that is added and still holds its view may refresh; one being removed may not. */
    @JvmStatic
    fun canRefreshFragment(fragment: Fragment): Boolean =
        fragment.isAdded && !fragment.isRemoving && fragment.view != null
}

/** Runs [block]; a throwable it raises goes to [onError] instead of the caller. */
inline fun safeRun(block: () -> Unit, onError: (Throwable) -> Unit) {
    try {
        block()
    } catch (t: Throwable) {
        onError(t)
    }
}

/** A failure while a screen reports its loading state is logged; the screen stays as it is. */
fun Fragment.handleLoadingError(t: Throwable) {
    Log.w(javaClass.simpleName, "Reporting the loading state failed", t)
}
