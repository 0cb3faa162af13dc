package talnolor

/**
 * Opens the location search as a dialog-like screen and hands its answer to the registered listener.
 */
interface DialogLauncher {
    fun registerListener(callback: DialogListener)

    fun show(config: SearchInputParams, hint: String?, requestId: Int)

    /**
     * The picked location for the request id given to show; null when the search was left without one.
     */
    fun interface DialogListener {
        fun onLocationSelected(index: Int, location: Location?)
    }
}
