/*
 * Sets a duration of 1800 with a keyframe of 0 at 1267 using the default easing, ending at 1 at
 * 1800.
 */
package talnolor

class KeyframeInit : Function1<ShapeBuilder, Unit> {

    override fun invoke(shapeBuilder: ShapeBuilder) {
        shapeBuilder.duration = 1800
        val easing = KeyframeEasing.Default
        shapeBuilder.keyframe(1267, 0.0f).easing = easing
        shapeBuilder.keyframe(1800, 1.0f)
    }
}
