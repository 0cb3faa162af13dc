/*
 * Reposts a copy of the current request params, and does nothing when they are null.
 */
package talnolor

import android.view.View

public class ViewUpdateAction(private val viewModel: RequestParamsViewModel2) : (View) -> Unit {
    public override operator fun invoke(view: View) {
        this.viewModel.mutableRequestParams.value?.copy()?.let { this.viewModel.postParams(it) }
    }
}
