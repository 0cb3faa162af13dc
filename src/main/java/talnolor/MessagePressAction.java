/*
 * Press handler that shows a fixed "Message pressed!" toast in the captured context and returns
 * the unit value that callers of a zero-argument function expect.
 */
package talnolor;

import android.content.Context;

public final class MessagePressAction implements ZeroArgFunction {
    public final Context $context;

    public MessagePressAction(Context context) {
        this.$context = context;
    }

    @Override
    public final Object invoke() {
        PropertyPanelKt.showToast(this.$context, "Message pressed!");
        return UnitValue.INSTANCE;
    }
}
