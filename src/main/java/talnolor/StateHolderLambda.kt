/*
 * Appends every event it receives to stateHolder and returns true each time.
 */
package talnolor

class StateHolderLambda(
    private val stateHolder: ElementBuffer<androidx.compose.ui.f.b>
) : Function1<androidx.compose.ui.f.b, Boolean> {
    override fun invoke(event: androidx.compose.ui.f.b): Boolean {
        stateHolder.add(event)
        return true
    }
}
