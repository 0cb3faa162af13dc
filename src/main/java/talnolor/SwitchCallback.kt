/*
 * One callback object whose behaviour is chosen by an integer kind and applied to an owner cast at
 * call time. Kind 0 toggles an AboFragment between its connection details and a map screen, fading
 * the list container and sticky header out or back in and updating the navigation banner. Kind 1
 * prepares or resets the shared search request factory for a MapFragment. Any other kind stores
 * the argument as a URL override preference and then runs the owner as a function.
 */
package talnolor

import android.view.View
import android.view.animation.AnimationUtils
import de.talnolor.android.R
import de.talnolor.tracking.Webbug
import de.talnolor.utils.ViewUtils

class SwitchCallback(
    private val kind: Int,
    private val owner: Any,
) : (Any?) -> Unit {
    /**
     * The argument must be a Boolean for kinds 0 and 1 and a String otherwise; the unchecked casts
     * throw ClassCastException on any other type.
     */
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val f = owner as AboFragment
                if (it as Boolean) {
                    // A new map fragment is built only when the detail slot does not already hold
                    // a MapScreenFragment; the fade-out and tracking below run either way.
                    if (f.childFragmentManager.findFragmentById(R.id.fragment_connection_detail) !is MapScreenFragment) {
                        val mapScreenFragment =
                            if (FeatureFlags.instance.getBoolean("DETAILS_MAP_SWIPE_ENABLED", false)) {
                                NavigationDetailsFragment()
                            } else {
                                MapScreenFragment()
                            }
                        // The map screen receives its arguments from the fragment's lazily created
                        // bundle and observes the fragment's lifecycle observer.
                        mapScreenFragment.arguments = f.lazyTarget.value
                        mapScreenFragment.lifecycle.addObserver(f.lifecycleObserver)

                        AboFragment.setSelectedConnection(f.connection2, f)

                        mapScreenFragment.disableTrm()
                        f.childFragmentManager.beginTransaction().apply {
                            // Enter and exit fade, while the zeros leave back-stack pop
                            // transitions without animation.
                            setCustomAnimations(R.anim.haf_fade_in, R.anim.haf_fade_out, 0, 0)
                            replace(R.id.fragment_connection_detail, mapScreenFragment)
                            commit()
                        }

                        // The banner follows whatever the new map fragment supports.
                        NavigationBannerUtils.setNavigationBannerActivated(f.requireActivity(), mapScreenFragment.supportsNavigationBanner())
                    }
                    // With no container, no fade-out starts and animationRunning keeps its
                    // previous value.
                    f.container?.let { container ->
                        val anim = AnimationUtils.loadAnimation(f.context, R.anim.haf_fade_out)
                        anim.setAnimationListener(f.HideAnimationListener(container))
                        container.startAnimation(anim)

                        if (ViewUtils.isVisible(f.stickyContainer)) {
                            val stickyAnim =
                                AnimationUtils.loadAnimation(f.context, R.anim.haf_fade_out)
                            stickyAnim.setAnimationListener(f.ToggleAnimationListener(false))
                            f.stickyContainer?.startAnimation(stickyAnim)
                        }
                        // While this flag is true, a switch back to the details is ignored by the
                        // else branch below.
                        f.animationRunning = true

                    }
                    // The map screen is tracked on every switch to the map, even when the map
                    // fragment already existed.
                    Webbug.trackScreen(f.requireActivity(), "map", Webbug.ParamPair("type", "tripdetails"))
                } else if (!f.animationRunning) {
                    // Removes whatever fragment currently sits in the detail slot, not only a map
                    // screen.
                    f.childFragmentManager.findFragmentById(R.id.fragment_connection_detail)?.let {
                        f.childFragmentManager.beginTransaction().apply {
                            setCustomAnimations(R.anim.haf_fade_in, R.anim.haf_fade_out, 0, 0)
                            remove(it)
                            commit()
                        }
                    }
                    f.container?.let { container ->
                        if (container.visibility != View.VISIBLE) {
                            container.visibility = View.VISIBLE

                            val anim = AnimationUtils.loadAnimation(f.context, R.anim.haf_fade_in)
                            anim.setAnimationListener(f.ShowAnimationListener())
                            container.startAnimation(anim)

                            if (ViewUtils.isVisible(f.stickyContainer)) {
                                val stickyAnim = AnimationUtils.loadAnimation(
                                    f.context,
                                    R.anim.haf_fade_in
                                )
                                stickyAnim.setAnimationListener(f.ToggleAnimationListener(true))
                                f.stickyContainer?.startAnimation(stickyAnim)
                            }

                            f.animationRunning = true
                            NavigationBannerUtils.setNavigationBannerActivated(f.requireActivity(), f.supportsNavigationBanner());
                        }
                    }
                        ?: NavigationBannerUtils.setNavigationBannerActivated(f.requireActivity(), f.supportsNavigationBanner())
                }
            }
            1 -> {
                if (it as Boolean) {
                    // Switching on initializes the factory from the map's context; switching off
                    // posts a reset of the request parameters to the existing instance.
                    SearchRequestFactory.initialize((owner as MapFragment).requireContext())
                } else {
                    SearchRequestFactory.instance.post(ResetRequestParams())
                }
            }
            else -> {
                // The override is saved before the owner runs, so the owner's callback sees the
                // new value.
                AppPrefs.setPref("hci_url_override_url", it as String)
                (owner as () -> Unit).invoke()
            }
        }
    }
}
