package talnolor

/**
 * A function object, so it can be passed wherever a TileState-to-mode function is expected.
 */
public class MapOverlayModeMapper : (TileState) -> MapOverlayMode {
    public override fun invoke(it: TileState): MapOverlayMode = it.mode
}
