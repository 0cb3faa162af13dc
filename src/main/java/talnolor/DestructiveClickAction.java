package talnolor;

import android.content.Context;

/**
 * Shows a toast when the destructive button is clicked.
 */
public final class DestructiveClickAction implements Function0 {

    public final Context context;

    public DestructiveClickAction(Context context) {
        this.context = context;
    }

    /**
     * Returns Unit.INSTANCE because Function0 callers expect a value even from a side-effect-only
     * action.
     */
    @Override
    public final Object invoke() {
        PropertyPanelKt.showToast(context,"Destructive button clicked");
        return Unit.INSTANCE;
    }
}
