/*
 * Function1 that writes each received value into a fixed RequestInputField and returns Unit.
 */
package talnolor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import de.talnolor.ui.draganddrop.view.RequestInputField;
import de.talnolor.ui.planner.view.ConnectionRequestHeaderView;

/**
 * Sets the text of the given {@code RequestInputField}.
 */
public final class TargetInputObserver implements Function1 {

    public final RequestInputField input;

    public TargetInputObserver(RequestInputField requestInputField) {
        this.input = requestInputField;
    }

    @Override
    public final Object invoke(Object p1) {
        int i = ConnectionRequestHeaderView.ZERO_FLAG;
        // The argument must be a CharSequence or null; any other type fails the cast.
        this.input.setText((CharSequence) p1);
        return Unit.INSTANCE;
    }
}
