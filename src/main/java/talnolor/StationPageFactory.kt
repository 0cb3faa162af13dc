/*
 * Each call builds a new StationPage from the two stored ints.
 */
package talnolor

internal class StationPageFactory(private val firstValue: Int, private val secondValue: Int) : Function0<StationPage> {
    override fun invoke(): StationPage {
        return StationPage(firstValue, secondValue)
    }
}
