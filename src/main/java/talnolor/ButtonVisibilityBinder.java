package talnolor;

import android.view.View;
import android.widget.Button;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Shows and enables the button for true, and hides and disables it for false.
 */
public final class ButtonVisibilityBinder implements Function1 {
    public final Button button;

    public ButtonVisibilityBinder(Button button) {
        this.button = button;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        Button button2 = this.button;
        int i = View.GONE;
        // Zero is View.VISIBLE.
        if (bool.booleanValue()) {
            i = 0;
        }
        button2.setVisibility(i);
        button2.setEnabled(bool.booleanValue());
        return Unit.INSTANCE;
    }
}
