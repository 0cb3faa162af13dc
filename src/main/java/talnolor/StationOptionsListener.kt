package talnolor

/** Hands each change of the board options to the screen's helper. */
class StationOptionsListener(private val fragment: StationOptionsFragment) : RequestOptionsUi.OptionChangeListener {
    override fun onOptionsChanged(group: GroupOption) {
        fragment.helper?.onOptionsChanged()
    }
}
