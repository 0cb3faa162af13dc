/*
 * A callback on a MapScreenFragment that does nothing.
 */
package talnolor

class NoOpCallback2 : Function1<MapScreenFragment, Unit> {
    override fun invoke(mapScreenFragment: MapScreenFragment) {}
}
