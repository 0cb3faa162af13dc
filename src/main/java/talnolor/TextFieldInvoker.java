/*
 * Captures every argument of a TextFieldContent call so that the composition can run it again.
 * invoke casts the composer, recomputes both changed masks through ChangedFlags.update, and calls
 * TextFieldContent with the stored values in their original order.
 */
package talnolor;

public final class TextFieldInvoker implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final String text;
    public final String label;
    public final long textColor;
    public final long backgroundColor;
    public final long cursorColor;
    public final long focusedIndicatorColor;
    public final long unfocusedIndicatorColor;
    public final boolean readOnly;
    public final Painter leadingIcon;
    public final Painter trailingIcon;
    public final ExternalTransitProvider visualTransformation;
    public final boolean singleLine;
    public final Function1 onValueChange;
    public final boolean enabled;
    public final boolean isError;
    /**
     * changed and changedExtra are the two flag words of the captured call; defaults is kept
     * alongside them.
     */
    public final int changed;
    public final int changedExtra;
    public final int defaults;

    public TextFieldInvoker(androidx.compose.ui.Modifier modifier, String text, String label, long textColor, long backgroundColor, long cursorColor, long focusedIndicatorColor, long unfocusedIndicatorColor, boolean readOnly, Painter leadingIcon, Painter trailingIcon, ExternalTransitProvider visualTransformation, boolean singleLine, Function1 onValueChange, boolean enabled, boolean isError, int changed, int changedExtra, int defaults) {
        this.modifier = modifier;
        this.text = text;
        this.label = label;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.cursorColor = cursorColor;
        this.focusedIndicatorColor = focusedIndicatorColor;
        this.unfocusedIndicatorColor = unfocusedIndicatorColor;
        this.readOnly = readOnly;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.visualTransformation = visualTransformation;
        this.singleLine = singleLine;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.isError = isError;
        this.changed = changed;
        this.changedExtra = changedExtra;
        this.defaults = defaults;
    }

    @Override 
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // Only the first mask gets bit 0 set before update, so a stored 8 becomes 9, while
        // changedExtra is updated as stored.
        int changed = ChangedFlags.update(this.changed | 1);
        int changedExtra = ChangedFlags.update(this.changedExtra);
        boolean isError = this.isError;
        // defaults is not passed through ChangedFlags.update, so it reaches TextFieldContent
        // exactly as captured.
        int defaults = this.defaults;
        // The composer and the three ints come after isError. This order must stay in step with
        // TextFieldContent's parameters, or the masks land in the wrong slots.
        TextFieldContent.TextFieldContent(this.modifier, this.text, this.label, this.textColor, this.backgroundColor, this.cursorColor, this.focusedIndicatorColor, this.unfocusedIndicatorColor, this.readOnly, this.leadingIcon, this.trailingIcon, this.visualTransformation, this.singleLine, this.onValueChange, this.enabled, isError, composer, changed, changedExtra, defaults);
        return Unit.INSTANCE;
    }
}
