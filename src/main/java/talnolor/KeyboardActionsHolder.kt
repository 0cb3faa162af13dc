package talnolor

/**
 * The Simple implementation of [KeyboardActionsSource]
 */
class KeyboardActionsHolder(val requester: Requester) : KeyboardActionsSource {
    /**
     * Must be assigned before first read, or access throws UninitializedPropertyAccessException.
     */
    lateinit var keyboardActions: KeyboardActions
    var focusRequester: FocusRequester? = null
}
