package talnolor

/** A screen whose content can be loaded again, as a refresh event asks (RefreshObserver). */
interface RefreshableView {
    fun refresh()
}
