/*
 * One-argument function whose action depends on kind and a captured receiver. Kind 0 puts the
 * given text into the RequestInputField receiver and returns Unit. Any other kind describes an
 * IntervalPushAbo's interval, formatted with the application of the PushMessageListViewModel
 * receiver.
 */
package talnolor;

import de.talnolor.data.IntervalPushAbo;
import de.talnolor.data.PushAbo;
import de.talnolor.ui.draganddrop.view.RequestInputField;
import de.talnolor.ui.notification.viewmodel.PushMessageListViewModel;
import de.talnolor.ui.planner.view.ConnectionRequestHeaderView;

public final class TypedFunction1 implements Function1 {
    public final int kind;
    public final Object receiver;

    public TypedFunction1(int i, Object obj) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object it) {
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                CharSequence text = (CharSequence) it;
                int i = ConnectionRequestHeaderView.ZERO_FLAG;
                ((RequestInputField) receiver).setText(text);
                return Unit.INSTANCE;
            default:
                PushAbo push = (PushAbo) it;
                // A push that is not an IntervalPushAbo, or a null push, yields null.
                IntervalPushAbo intervalPushAbo = push instanceof IntervalPushAbo ? (IntervalPushAbo) push : null;
                String str = null;
                return intervalPushAbo != null ? PushTextFormatter.intervalDescription(((PushMessageListViewModel) receiver).getApplication(), intervalPushAbo) : str;
        }
    }
}
