package talnolor

import kotlin.jvm.internal.Lambda

public object ChartConfigurator : Lambda<Any?>(1), OneArgFunction {
    // 1000 ms cycle: value 1 for the first half, 0 for the second half.
    override fun invoke(o: Any?): Any? {
        val builder = o as KeyframeSpec.Config
        builder.durationMillis = 1000
        builder.addKeyframe(0, 1.0f)
        builder.addKeyframe(499, 1.0f)
        builder.addKeyframe(500, 0.0f)
        builder.addKeyframe(999, 0.0f)
        return UnitValue
    }
}
