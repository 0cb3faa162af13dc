/*
 * Read-write view onto TrainDelayState._showForeignTrains; nothing is cached here.
 */
package talnolor

class ShowForeignTrainsProperty(private val state: TrainDelayState) {
    var value: Boolean
        get() = state._showForeignTrains
        set(value) {
            state._showForeignTrains = value
        }
}
