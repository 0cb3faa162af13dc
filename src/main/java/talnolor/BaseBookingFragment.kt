/*
 * Hosts a booking screen in a ConstraintLayout built in code and shows either the subclass's
 * content or a login child fragment, depending on whether an access token is available. After the
 * view is created, a coroutine fetches the token. It then subscribes the view's lifecycle owner to
 * a token event on the main thread. With a token it calls setupContent and, if resumed,
 * onLoginSuccess; without one it also subscribes to a login event and adds the login fragment into
 * the layout. awaitLoginSuccess rechecks the token and, once one is present, removes the login
 * fragment and sets up the content.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.observeNextEvent

abstract class BaseBookingFragment : BaseScreenFragment() {
    @JvmField
    var savedState: Bundle? = null
    @JvmField
    var contentLayout: ConstraintLayout? = null
    @JvmField
    val loginFragment = lazyValue(LoginFragmentFactory())
    @JvmField
    val loginObserver = LoginObserver(this)
    @JvmField
    val errorObserver = ErrorObserver(this)
    @JvmField
    val loginTokenLazy = lazyValue(ContextSupplier(this))

    init {
        lazyValue(LoginScreenInit(this, 0))
    }

    @JvmField
    val loginScreen = lazyValue(ActivityViewModelLazy(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, saveInstance: Bundle?): View?  =
        ConstraintLayout(requireContext()).apply {
            savedState = saveInstance
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The login fragment transaction in onViewCreated targets this container by id, so the
            // layout needs one.
            id = ViewUtils.generateViewId()
            contentLayout = this
        }

    final override fun onDestroyView() {
        super.onDestroyView()
        contentLayout?.childCount
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume while the layout holds exactly one child view; with zero or several
        // children nothing is called.
        if (contentLayout?.childCount == 1) {
            onLoginSuccess()
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The coroutine runs in the global scope, not tied to the view, so each main-thread step
        // below rechecks that the view still exists.
        CoroutineLauncher.launch(GlobalCoroutineScope) {
            val token = loginTokenLazy.value.accessTokenProvider()
            var viewAlive = false
            CoroutineLauncher.withContext(MainDispatcherHolder.dispatcher) {
                // If the view was destroyed while the token loaded, the owner is null, viewAlive
                // stays false and the coroutine stops right after this block.
                val owner = viewLifecycleOwnerLiveData.value ?: return@withContext
                viewAlive = true
                BookingEvents.tokenEvent.observeNextEvent(
                    owner,
                    SCREEN_NAME,
                    loginObserver
                )
            }
            if (!viewAlive) return@launch
            if (token != null) {
                // onLoginSuccess fires here only when already resumed; otherwise onResume calls it
                // if the layout then holds one child.
                CoroutineLauncher.launch(createDefaultScope()) {
                    contentLayout?.let { setupContent(it, savedInstanceState) }
                    if (isResumed) {
                        onLoginSuccess()
                    }
                }
                return@launch
            }
            // Reset so the second main-thread hop repeats the same liveness check for the login
            // path.
            viewAlive = false
            CoroutineLauncher.withContext(MainDispatcherHolder.dispatcher) {
                val owner = viewLifecycleOwnerLiveData.value ?: return@withContext
                viewAlive = true
                BookingEvents.loginEvent.observeNextEvent(
                    owner,
                    SCREEN_NAME,
                    errorObserver
                )
            }
            if (!viewAlive) return@launch
            // allowStateLoss lets the commit go through even if state was saved while the token
            // was loading.
            loginFragment.value?.let { fragment ->
                childFragmentManager.commit(allowStateLoss = true) {
                    add(view.id, fragment, "loginScreen")
                }
            }
        }
    }

    /**
     * Called once the content is set up while resumed, and on resume while the layout holds a single child
     **/
    open fun onLoginSuccess() {
    }

    /**
     * Does nothing while no token is available; with one, the login fragment is swapped out for
     * the content in a new default scope.
     */
    internal suspend fun awaitLoginSuccess() {
        if (loginTokenLazy.value.accessTokenProvider() != null) {
            loginFragment.value?.let { fragment ->
                CoroutineLauncher.launch(createDefaultScope()) {
                    removeLoginScreen(fragment)
                }
            }
        }
    }

    /**
     * The login fragment is removed before setupContent fills the same layout, using the bundle
     * saved in onCreateView.
     */
    private fun removeLoginScreen(fragment: Fragment) {
        childFragmentManager.commit(allowStateLoss = true) {
            remove(fragment)
        }
        contentLayout?.let { setupContent(it, savedState) }
        if (isResumed) {
            onLoginSuccess()
        }
    }

    abstract fun setupContent(constraintLayout: ConstraintLayout, savedInstanceState: Bundle?)

    private companion object {
        // Key passed to both observeNextEvent registrations.
        const val SCREEN_NAME: String = "de.talnolor.tariff.xbook.ui.BookingScreen"
    }
}
