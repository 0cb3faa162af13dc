package talnolor

/**
 * A [YesOrNoListener] that gets no answer when the dialog is cancelled.
 */
interface CancellableYesOrNoListener : YesOrNoListener
