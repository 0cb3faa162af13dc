/*
 * Function0 that shows the fixed toast text "Link pressed!" in the captured context and returns
 * Unit.
 */
package talnolor;

import android.content.Context;

public final class ShowLinkToast implements Function0 {
    public final Context context;

    public ShowLinkToast(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Toasts.show(this.context, "Link pressed!");
        return Unit.INSTANCE;
    }
}
