/*
 * Holds the state of a text-editing layer: an edit state seeded with empty text, observable
 * holders for focus, zoom, selection mode, the selected item and two offsets, and handlers for
 * value changes and IME actions. A value change resets the selection mode when the text differs
 * from lastValue, zeroes both offsets, forwards the value to onValueChangeListener and then calls
 * invalidate. An IME action is routed to the matching user keyboard action. If there is none, it
 * falls back to moving focus or hiding the keyboard.
 */
package talnolor

class LayerState(
    textInputState: TextDelegate,
    val invalidator: Invalidatable,
    val inputFocusController: KeyboardController
) {
    /**
     * The buffer is built from the same empty text and from the value's selection, so buffer and
     * value agree before any input arrives.
     */
    val editProcessor: EditState = EditState().apply {
        value = EditValue(SemanticsConfigDefaults.EMPTY, Flags.ZERO, null)
        buffer = EditBuffer(SemanticsConfigDefaults.EMPTY, value.selection)
    }

    val sessionHandle: PaintObject = PaintFactory.create()
    var textInputState: TextDelegate = textInputState
    var lastValue: SemanticsConfigHolder? = null
    var selectionManager: SelectionController? = null
    var textLayoutResult: Session? = null
    val hasFocusState: MutableValueState<Boolean> = StateFactory.mutableStateOf(false)
    val zoomState: MutableValueState<Dp> = StateFactory.mutableStateOf(Dp(0f))

    val isFocused: Boolean
        get() = hasFocusState.value

    var startTime: Long = ColorUtils.DEFAULT

    val selectedItemState: MutableValueState<LayoutResultProxy?> = StateFactory.mutableStateOf(null)
    val selectedItem: LayoutResultProxy?
        get() = selectedItemState.value

    val selectionModeState = StateFactory.mutableStateOf(HandleMode.None)
    val selectionMode: HandleMode
        get() = selectionModeState.value

    val isSelecting = StateFactory.mutableStateOf(false)
    val isLongPressed = StateFactory.mutableStateOf(false)
    val isAnimating = StateFactory.mutableStateOf(false)
    val isTransforming = StateFactory.mutableStateOf(false)
    var isInitialized = true
    val isVisibleState = StateFactory.mutableStateOf(true)

    val keyboardActionHandlers = KeyboardActionRunner(inputFocusController)
    var onValueChangeListener: (EditValue) -> Unit = NoOpChangeHandler.noOpHandler
    /**
     * While lastValue is null, the old text is null, so any non-null new text counts as a change
     * and clears the selection mode.
     */
    val valueChangeHandler: (EditValue) -> Unit = { newValue ->
        val oldType = lastValue?.text
        val newType = newValue.content.text

        if (newType != oldType) {
            selectionModeState.value = HandleMode.None
        }

        setCursorOffset(Flags.ZERO)
        setSelectionOffset(Flags.ZERO)
        onValueChangeListener(newValue)
        invalidator.invalidate()
    }

    /**
     * Codes 7, 2, 6, 5, 3 and 4 pick onDone, onGo, onNext, onPrevious, onSearch and onSend. Codes
     * 1 and 0 yield no handler. Any other code throws IllegalStateException.
     */
    val imeActionHandler: (ImeAction) -> Unit = { imeAction ->
        val actionValue = imeAction.value
        val handlers = keyboardActionHandlers

        val handler = when {
            ImeAction.matches(actionValue, 7) -> handlers.getKeyboardActions().onDone
            ImeAction.matches(actionValue, 2) -> handlers.getKeyboardActions().onGo
            ImeAction.matches(actionValue, 6) -> handlers.getKeyboardActions().onNext
            ImeAction.matches(actionValue, 5) -> handlers.getKeyboardActions().onPrevious
            ImeAction.matches(actionValue, 3) -> handlers.getKeyboardActions().onSearch
            ImeAction.matches(actionValue, 4) -> handlers.getKeyboardActions().onSend
            ImeAction.matches(actionValue, 1) || ImeAction.matches(actionValue, 0) -> null
            else -> throw IllegalStateException("invalid ImeAction")
        }

        if (handler != null) {
            handler(handlers)
        } else when {
            ImeAction.matches(actionValue, 6) -> handlers.focusManager.moveFocus(1)
            ImeAction.matches(actionValue, 5) -> handlers.focusManager.moveFocus(2)
            ImeAction.matches(actionValue, 7) -> handlers.keyboardController?.hide()
        }
    }

    /**
     * A detached layout result reads as null, so callers get either an attached result or nothing.
     */
    val validTextLayoutResult: Session?
        get() {
            val result = textLayoutResult
            return result?.takeIf { it.isAttached() }
        }

    /**
     * Both offsets start at zero and are set back to zero by valueChangeHandler on every value
     * change.
     */
    val cursorOffsetState = StateFactory.mutableStateOf(Flags(Flags.ZERO))
    val selectionOffsetState = StateFactory.mutableStateOf(Flags(Flags.ZERO))

    fun setCursorOffset(offset: Long) {
        cursorOffsetState.value = Flags(offset)
    }

    fun setSelectionOffset(offset: Long) {
        selectionOffsetState.value = Flags(offset)
    }

    /**
     * Default listener that ignores the value, so onValueChangeListener is never null before a
     * real listener is assigned.
     */
    class NoOpChangeHandler : Function1<EditValue, Unit> {
        override fun invoke(value: EditValue) {}

        companion object {
            val noOpHandler = NoOpChangeHandler()
        }
    }
}
