package talnolor

/** The info text of an options group, shown when its header's info is clicked. */
object OptionInfo {
    fun interface Listener {
        fun onInfoClicked(title: String, text: String?)
    }
}
