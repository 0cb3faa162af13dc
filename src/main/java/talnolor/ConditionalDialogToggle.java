/*
 * One function object with two behaviors chosen by mode. Mode 0 ANDs a Boolean with a stop
 * marker's visibility, and any other mode shows or dismisses a dialog. The target's type must
 * match the mode, because each branch casts it.
 */
package talnolor;

public final class ConditionalDialogToggle implements UnaryFunction {
    public final int mode;
    public final Object target;

    public ConditionalDialogToggle(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.mode) {
            case 0:
                // True only when the input is true and the marker is visible.
                return Boolean.valueOf(((Boolean) value).booleanValue() && ((StopLocationMarker) this.target).visible);
            default:
                boolean show = ((Boolean) value).booleanValue();
                androidx.appcompat.app.d dialog = (androidx.appcompat.app.d) this.target;
                if (show) {
                    dialog.show();
                } else {
                    dialog.dismiss();
                }
                // This branch works by its show or dismiss side effect and returns the unit value.
                return UnitResult.VALUE;
        }
    }
}
