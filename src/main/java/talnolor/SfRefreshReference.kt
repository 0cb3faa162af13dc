/*
 * A function reference bound to a ConnectionDetailsViewModel that, when invoked, launches a
 * connection refresh in that view model's scope.
 */
package talnolor

import kotlin.jvm.internal.FunctionReferenceImpl

class SfRefreshReference(arity: Int, target: Any, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, target, owner, name, signature, flags),
    () -> Unit {
    override operator fun invoke() {
        val viewModel = receiver as ConnectionDetailsViewModel
        launch(viewModel.viewModelScope, block = ConnectionRefreshLambda(viewModel, null))
    }
}
