/*
 * Configures an 1800 ms keyframe animation: the value is 0.0 at 1000 ms, with the custom easing
 * attached to that keyframe, and 1.0 at 1567 ms.
 */
package talnolor

public class KeyframesConfigurator : (KeyframeAnimation.Config) -> Unit {

    public override operator fun invoke(config: KeyframeAnimation.Config) {
        config.durationMillis = 1800
        val keyframe = config.at(1000, 0.0f)
        keyframe.easing = IndicatorEasings.keyframeEasing
        config.at(1567, 1.0f)
    }
}
