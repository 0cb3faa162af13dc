package talnolor;

/**
 * Captures the arguments of one ViaSlider call and replays them each time it is invoked with a
 * Composer.
 */
public final class ContentComposable implements Function2 {
    public final FlyoutStateOwner state;
    public final int count;
    public final FlyoutState2 segmentsCount;
    public final boolean isRange;
    public final ComposableContent2 label;
    public final Function1 valueRange;
    public final Function1 value;
    public final int size;

    /**
     * Arguments are stored by position, whatever the field names: the third goes to count, the
     * fifth to label, the sixth to value, the seventh to valueRange and the last to size.
     */
    public ContentComposable(FlyoutStateOwner bounds, FlyoutState2 shape, int size, boolean tickMarks, ComposableContent2 value, Function1 initialValueInSteps, Function1 steps, int i) {
        this.state = bounds;
        this.segmentsCount = shape;
        this.count = size;
        this.isRange = tickMarks;
        this.label = value;
        this.value = initialValueInSteps;
        this.valueRange = steps;
        this.size = i;
    }

    @Override
    public final Object invoke(Object component, Object object2) {
        Composer composer = (Composer) component;
        ((Integer) object2).intValue();
        // Bit 0 is forced on before updateChangedFlags, so a size of 0 is passed as
        // updateChangedFlags(1).
        ViaComposablesKt.ViaSlider(this.state, this.segmentsCount, this.count, this.isRange, this.label, this.value, this.valueRange, composer, ChangedFlags.updateChangedFlags(this.size | 0x1));
        return Unit.INSTANCE;
    }
}
