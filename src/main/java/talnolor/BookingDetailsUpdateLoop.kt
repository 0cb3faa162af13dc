/*
 * Starts BookingDetailsViewModel.pollUpdates as a child coroutine of the given scope and returns
 * its Job without waiting.
 */
package talnolor

public class BookingDetailsUpdateLoop(private val _viewModel: BookingDetailsViewModel) : suspend (CoroutineScope) -> Any? {
    public override suspend operator fun invoke(coroutineScope: CoroutineScope): Any? {
        return coroutineScope.launch { BookingDetailsViewModel.pollUpdates(_viewModel) }
    }
}
