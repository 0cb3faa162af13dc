package talnolor

/**
 * What a push server call reports to the view that started it: its start, its end, a failure with
 * the message to show, or a cancel.
 */
interface ViewCallback {
    fun onStart() {}

    fun onSuccess() {}

    fun onComplete() = onSuccess()

    fun onError(errorMessage: CharSequence?) {}

    fun onCancel() {}
}
