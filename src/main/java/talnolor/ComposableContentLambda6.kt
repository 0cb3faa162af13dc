/*
 * Holds the arguments of a toggle call and, when invoked with a composer, passes them on to a.a
 * together with adjusted change flags.
 */
package talnolor

class ComposableContentLambda6(val checked: Boolean,
                               val onCheckedChange: Function1<Boolean, Unit>,
                               val modifier: androidx.compose.ui.f,
                               val content: Function2<ComposerHandle, Int, Unit>,
                               val enabled: Boolean,
                               val colors: ToggleColors,
                               val shape: ShapeSpec,
                               val changedFlags: Int) : Function2<ComposerHandle, Int, Unit> {
    override fun invoke(p1: ComposerHandle, p2: Int): Unit {
        // Sets bit 1 in the captured flags and runs the result through ChangedFlags.update before
        // the call.
        val changed =
                ChangedFlags.update(changedFlags or 1)
        androidx.compose.material3.a.a(checked, onCheckedChange, modifier, content, enabled, colors, shape, p1, changed)
    }
}
