/*
 * Wraps a ShowableScreen as a no-argument callback that calls show.
 */
package talnolor

class ShowLambda(private val target: ShowableScreen) : Function0<Unit> {
    override fun invoke() {
        target.show()
    }
}
