/*
 * A clickable node that holds a checked state and a change callback, and reports the state to
 * semantics as On or Off.
 */
package talnolor;

public final class ToggleItem extends ClickableElementNode {
    public boolean checked;
    public UnaryFunction<? super Boolean, UnitResult> onCheckedChange;
    public final ToggleLambda semantics;

    public ToggleItem(boolean checked, ExternalTransitProvider provider, boolean enabled, ClickableState clickableState, UnaryFunction function1) {
        // The click action is built from the initial checked value and callback, not from the
        // mutable fields set afterwards.
        super(provider, null, enabled, null, clickableState, new ToggleAction2(function1, checked));
        this.checked = checked;
        this.onCheckedChange = function1;
        this.semantics = new ToggleLambda(this);
    }

    @Override
    public final void applySemantics(SemanticsConfig semantics) {
        SemanticsSetters.setToggleState(semantics, checked ? SwitchState.On : SwitchState.Off);
    }
}
