/*
 * Composable content lambda that passes its ten captured values, the composer r and the fixed flag
 * 384 to kf8.a.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ContentLambda3(public final val modifier: androidx.compose.ui.f, public final val checked: tq8<Boolean>, public final val onAction: rq8<uwc>, public final val textStyle: k2b, public final val shape: qbb, public final val elevation: Long, public final val width: Float, public final val height: Float, public final val padding: d80, public final val border: f01) : Lambda(2), (r61, Int) -> Unit {
    public override fun invoke(p1: r61, p2: Int) {
        var r = p1;
        // Skips the content when nothing changed and the composer may skip
        if ((p2 and 3) != 2 || !r.s() as Boolean) {
            // Reached when p2's low two bits are not 2, or when r.s() returns false.
            kf8.a(
                this.modifier,
                this.checked,
                this.onAction,
                this.textStyle,
                this.shape,
                this.elevation,
                this.width,
                this.height,
                this.padding,
                this.border,
                r,
                384
            );
        } else {
            // Runs only when p2's low two bits equal 2 and r.s() returns true.
            r.w();
        }
        return;
    }
}
