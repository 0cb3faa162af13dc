/*
 * Shared array listing the primary stage first and the secondary stage second.
 */
package talnolor;

public final class StageDescriptors {
    public static final StageDescriptor[] stages = {KnownStages.PRIMARY, KnownStages.SECONDARY};
}
