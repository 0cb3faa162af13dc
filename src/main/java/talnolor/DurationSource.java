/*
 * Supplies a long duration from a DesignSystemGlobalColors2 value.
 */
package talnolor;

public interface DurationSource {
    public long getDuration(DesignSystemGlobalColors2 colors);
}
