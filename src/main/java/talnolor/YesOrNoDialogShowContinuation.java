/*
 * Continuation for the suspending show of YesOrNoDialog: on resume it stores the result, sets the
 * sign bit of label and calls show again with itself.
 */
package talnolor;

@sf2(
        c = "de.talnolor.ui.screen.YesOrNoDialog",
        f = "YesOrNoDialog.kt",
        l = 100,
        m = "show"
)
public final class YesOrNoDialogShowContinuation extends g22 {
    public Object result;
    public int label;
    public final YesOrNoDialog dialog;
    public YesOrNoDialogShowContinuation(YesOrNoDialog dialog, g22 completion) {
        super(completion);
        this.dialog = dialog;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.dialog.show(this);
    }
}
