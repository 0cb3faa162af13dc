/*
 * Action that shows a "Button clicked" toast in the stored context each time it is invoked, then
 * returns the unit value.
 */
package talnolor;

import android.content.Context;

public final class ShowButtonClickedAction implements Func0 {

    public final Context context;

    public ShowButtonClickedAction(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        PropertyPanelKt.showToast(this.context, "Button clicked");
        return UnitValue.INSTANCE;
    }
}
