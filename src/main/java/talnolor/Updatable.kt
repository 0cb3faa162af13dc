package talnolor

/**
 * Something that brings itself up to date when told: the main activity's chrome on a navigation
 * change, a home module on the home screen's refresh tick.
 */
interface Updatable {
    fun update()
}
