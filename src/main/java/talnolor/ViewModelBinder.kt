package talnolor

/**
 * Subclasses override bindViewModel; the base class leaves the view model untouched.
 */
open class ViewModelBinder {

    /**
     * Does nothing by default.
     */
    open fun bindViewModel(viewModel: ViewModelBase) {
    }
}
