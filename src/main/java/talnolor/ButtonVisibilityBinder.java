/*
 * Callback that takes a Boolean and makes a button visible and enabled for true, or gone and
 * disabled for false.
 */
package talnolor;

import android.view.View;
import android.widget.Button;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ButtonVisibilityBinder implements Function1 {
    public final Button button;

    public ButtonVisibilityBinder(Button button) {
        this.button = button;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument throws NullPointerException when it is unboxed.
        Boolean bool = (Boolean) obj;
        int i = View.GONE;
        if (bool.booleanValue()) {
            i = View.VISIBLE;
        }
        this.button.setVisibility(i);
        // The enabled state follows the same flag as visibility, so the two never disagree.
        this.button.setEnabled(bool.booleanValue());
        return Unit.INSTANCE;
    }
}
