/*
 * Holds a structural snapshot state that starts as PackedSize(0L).
 */
package talnolor;

public final class ElapsedTimeSource implements MarkerInterface3 {
    public final MutableFlyoutState state = SnapshotStateKt.createStructuralState(new PackedSize(0L));
}
