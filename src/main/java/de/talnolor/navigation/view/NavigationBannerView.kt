/*
 * A horizontal banner shows the current navigation instruction and lets the user open the
 * navigation map or stop navigation. Assigning a session to navigationInfo, directly or through
 * updateNavigation, binds a NavigationListener. That listener rewrites the instruction text on
 * progress and reposts the activated state on navigation events. navigationActivated keeps whether
 * the banner counts as activated. The value handed to NavigationActivatedTask also depends on the
 * background navigation setting and on the session being active, and the task is posted to the
 * main looper.
 */
package de.talnolor.navigation.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.tracking.Webbug

import talnolor.AppSettings
import talnolor.ConnectionDetailsScreen2
import talnolor.ConnectionListener
import talnolor.ConnectionStatus
import talnolor.TalnolorViewNavigation
import talnolor.MapScreenFragment
import talnolor.NavigationActivatedTask
import talnolor.NavigationDetailsFragment
import talnolor.NavigationUtils
import talnolor.NavigationSession

open class NavigationBannerView(context: Context, attrs: AttributeSet?)
    : LinearLayout(context, attrs) {

    var navigationListener: NavigationListener? = null

    /**
     * The setter requires a non-null session and registers a listener once per session; a
     * different session gets a new listener bound to it.
     */
    var navigationInfo: NavigationSession? = null
        set(value) {
            val previous = field
            field = value
            // A listener is made when none exists yet or when the assigned session is a different
            // object than before; assigning the same session again keeps the current listener.
            if (navigationListener == null || previous !== value) {
                navigationListener = NavigationListener(value!!).also { value!!.addListener(it) }
            }

            // When the session is active, talnolorViewNavigation must already be set, and the banner
            // is shown only if the current screen supports it.
            if (value!!.isActive) {
                // Pushes the session's current progress into the text at once, without waiting for
                // the next callback.
                navigationListener!!.onProgress(value.progress, value.instructionInDestinationDistance)
                setNavigationActivated(talnolorViewNavigation!!.getCurrentScreen()?.supportsNavigationBanner() ?: false)
            } else {
                setNavigationActivated(false)
            }
        }
    var talnolorViewNavigation: TalnolorViewNavigation? = null

    /** Shows the session of the bound navigation service (the main activity hands it on). */
    fun updateNavigation(session: NavigationSession) {
        navigationInfo = session
    }
    private var navigationActivated = true
    /**
     * Read once when the view is built, so changing the navigation type setting later does not
     * affect this banner.
     */
    val inBackground = AppSettings.instance.getNavigationType() == MainConfig.NavigationType.BACKGROUND

    private val instructionText: TextView?

    init {
        orientation = HORIZONTAL
        inflate(context, R.layout.haf_view_navigation_banner, this)

        instructionText = findViewById<TextView?>(R.id.text_instruction)?.apply {
            setOnClickListener(OpenMapClickListener())
        }
        findViewById<View?>(R.id.button_stop_navigation)?.apply {
            setOnClickListener(StopClickListener())
        }
    }

    fun postNavigationActivated(activated: Boolean) {
        // Posting instead of running directly means the task always runs later on the main thread,
        // even when the caller is already on it.
        Handler(Looper.getMainLooper()).post(NavigationActivatedTask(this, activated))
    }

    open fun setNavigationActivated(activated: Boolean) {
        navigationActivated = activated
        // The posted value is true only when all three conditions hold. For example, activated
        // true with a non-background navigation type posts false, while navigationActivated still
        // stores true.
        postNavigationActivated(activated && inBackground && navigationInfo?.isActive ?: false)
    }

    inner class NavigationListener(
        private val info: NavigationSession
    ) : ConnectionListener {
        override fun onProgress(newProgress: Int, instructionInDestinationDistance: Int) {
            instructionText!!.text = NavigationUtils.getBannerText(
                context,
                info.connection,
                newProgress,
                instructionInDestinationDistance
            )
        }

        override fun onNavigationEvent(status: ConnectionStatus): Boolean {
            when (status) {
                ConnectionStatus.ON_PROGRESS, ConnectionStatus.REFRESH_FAILED -> {
                    // Reposts the stored flag as it is, without the background and session-active
                    // checks that setNavigationActivated applies.
                    postNavigationActivated(navigationActivated)
                }

                ConnectionStatus.STOPPED, ConnectionStatus.FINISHED -> {
                    postNavigationActivated(false)
                }

                else -> {}
            }
            // Returns true for every status, whether it was handled or not.
            return true
        }
    }

    private inner class OpenMapClickListener : OnClickListener {
        override fun onClick(v: View) {
            Webbug.trackEvent("navigation-banner-pressed")
            talnolorViewNavigation?.let { viewNavigation ->
                val currentView = viewNavigation.getCurrentScreen()
                val info = navigationInfo
                // True only when the details screen shows the very same connection object as the
                // session, compared by identity.
                val detailsAction = currentView is ConnectionDetailsScreen2 &&
                        info != null && currentView.detailsViewModel.connection.value === info.connection

                viewNavigation.showScreen(NavigationDetailsFragment().apply {
                    arguments = MapScreenFragment.MapScreenFactory.buildArguments("default").apply {
                        putBoolean("de.talnolor.navigation.map.ARG_HIDE_START_STOP_BUTTON", false)
                        putBoolean("de.talnolor.navigation.map.ARG_DETAILS_ACTION_AS_BACK", detailsAction)
                        putString("de.talnolor.map.ARG_VIEWMODEL_SCOPE", "NavigationMapScreenScope")
                    }
                }, 7)
            }
        }
    }

    private inner class StopClickListener : OnClickListener {
        override fun onClick(v: View) {
            NavigationUtils.showStopNavigationDialog(context, false, object : NavigationUtils.ConfirmCallback {
                override fun onConfirmed() {
                    Webbug.trackEvent("navigation-stopped")
                    // With no session the confirmation does nothing beyond the tracking event.
                    navigationInfo?.stop(true)
                }
            })
        }
    }
}
