package talnolor

/**
 * Applies the answer to the Motion opt-in dialog, unless Motion already has that state, and then
 * binds the row again.
 */
class FragmentToggleListener(
    private val toggleHolder: SettingsFragment.MotionItem,
    private val listener: ActionContext,
) : YesOrNoListener {
    override fun onResult(yes: Boolean) {
        // Skips the call when the manager already holds this value, so setting the same state
        // never re-triggers it.
        if (yes != toggleHolder.motionManager.isActive()) {
            toggleHolder.motionManager.setActive(yes, toggleHolder.settingsFragment.requireContext())
            listener.run()
        }
    }
}
