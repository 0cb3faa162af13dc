/*
 * Each invocation calls viewModel.viewModelInstance() anew and returns whatever it yields.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ViewModelLambda(@JvmField val viewModel: ViewModelHolder) : Lambda<Any?>(0),
    () -> Any? {
    override fun invoke(): Any? {
        return viewModel.viewModelInstance()
    }
}
