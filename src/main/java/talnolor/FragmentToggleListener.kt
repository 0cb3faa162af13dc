package talnolor

/**
 * Forwards a changed checked state to the fragment's toggle, unless it already has that value.
 */
class FragmentToggleListener(
    private val toggleHolder: SettingsFragment.MotionItem,
    private val listener: BooleanSession,
) : CheckedChangeListener {
    override fun onCheckedChanged(checked: Boolean) {
        // Skips the call when the manager already holds this value, so setting the same state
        // never re-triggers it.
        if (checked != toggleHolder.motionManager.isChecked()) {
            val motionState = toggleHolder.motionManager
            val onSet = OnSetCallback(listener)
            val fragment = toggleHolder.settingsFragment
            motionState.setChecked(checked, fragment, onSet)
        }
    }
}
