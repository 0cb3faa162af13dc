package talnolor

public class ComposableContent(private val composable: ComposableHolder<Any?>, private val state: Any?) : (UiComposer, Int) -> Unit {
    public override operator fun invoke(composer: UiComposer, i: Int) {
        // Only a skipping composer without changes may pass this group
        if ((i and 3) != 2 || !composer.isSkipping()) {
            composable(state, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
