package talnolor

import de.talnolor.maps.pojo.MapMode

/**
 * A function object, so it can be passed wherever a state-to-mode function is expected.
 */
public class MapOverlayModeMapper : (MobilityMapState) -> MapMode {
    public override fun invoke(it: MobilityMapState): MapMode = it.mode
}
