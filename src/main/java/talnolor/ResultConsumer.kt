/*
 * Callback that stores each received TripRequestParams in AppSettings2.instance.
 */
package talnolor

class ResultConsumer(private val owner: StationOptionsFragment): (TripRequestParams) -> Unit {
    override fun invoke(parameters: TripRequestParams) {
        AppSettings2.instance.update(parameters)
    }
}
