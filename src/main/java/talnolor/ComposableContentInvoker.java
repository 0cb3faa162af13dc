/*
 * Holds every argument of one TripPlannerFieldsKt.TripPlannerField call and repeats that call when
 * invoked as a two-argument function with a Composer. The text, callbacks, icons and the two
 * boolean flags pass through unchanged. Only the two change-flag words are adjusted before the
 * call, and the result is always Unit.
 */
package talnolor;

public final class ComposableContentInvoker implements Function2 {
    public final androidx.compose.ui.f modifier;
    public final String text;
    public final boolean enabled;
    public final String label;
    public final String hint;
    public final Function0 onFieldClick;
    public final Function1 onTextChange;
    public final Function0 onClearClick;
    public final Function1 onFocusChange;
    public final Function0 onMoreClick;
    public final Function0 onSwapClick;
    public final Function1 onStartAction;
    public final Function1 onEndAction;
    public final FieldIcon leadingIcon;
    public final FieldIcon trailingIcon;
    public final boolean flag1;
    public final boolean flag2;
    /**
     * changed and changed2 are the field call's two change-flag words, while defaultFlags is
     * passed through unchanged as its last argument.
     */
    public final int changed;
    public final int changed2;
    public final int defaultFlags;

    public ComposableContentInvoker(androidx.compose.ui.f modifier, String text, boolean enabled, String label, String hint, Function0 onFieldClick, Function1 onTextChange, Function0 onClearClick, Function1 onFocusChange, Function0 onMoreClick, Function0 onSwapClick, Function1 onStartAction, Function1 onEndAction, FieldIcon leadingIcon, FieldIcon trailingIcon, boolean flag1, boolean flag2, int changed, int changed2, int defaultFlags) {
        this.modifier = modifier;
        this.text = text;
        this.enabled = enabled;
        this.label = label;
        this.hint = hint;
        this.onFieldClick = onFieldClick;
        this.onTextChange = onTextChange;
        this.onClearClick = onClearClick;
        this.onFocusChange = onFocusChange;
        this.onMoreClick = onMoreClick;
        this.onSwapClick = onSwapClick;
        this.onStartAction = onStartAction;
        this.onEndAction = onEndAction;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.changed = changed;
        this.changed2 = changed2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer. The second is only cast to Integer, so a null or
        // non-Integer value throws, and its number is never read.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored flags are used instead of the incoming number: changed gets its lowest bit
        // set, then both words go through ChangedFlags.updateChangedFlags.
        int changed = ChangedFlags.updateChangedFlags(this.changed | 1);
        int changed2 = ChangedFlags.updateChangedFlags(this.changed2);
        boolean flag2 = this.flag2;
        int defaultValue = this.defaultFlags;
        TripPlannerFieldsKt.TripPlannerField(
                this.modifier, this.text, this.enabled, this.label, this.hint,
                this.onFieldClick, this.onTextChange, this.onClearClick, this.onFocusChange, this.onMoreClick,
                this.onSwapClick, this.onStartAction, this.onEndAction,
                this.leadingIcon, this.trailingIcon, this.flag1, flag2, composer,
                changed, changed2, defaultValue);
        return Unit.INSTANCE;
    }
}
