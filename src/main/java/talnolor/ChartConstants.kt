package talnolor

public object ChartConstants {
    /**
     * The keyframes are built from ChartConfigurator when this object first loads.
     */
    init {
        // The keyframe spec is built here, but the result is not kept.
        AnimationSpecs.buildKeyframes(ChartConfigurator)
    }

    @JvmField
    public val DEFAULT_SPACING: Float = 2f
}
